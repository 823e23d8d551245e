/*
 * Scroll listener that drives both endless loading and hide-on-scroll controls for a RecyclerView
 * with a linear or grid layout manager. On each scroll it reads the visible, first and total item
 * counts. It calls onLoadMore when the end is within visibleThreshold items, then waits for the
 * total to grow before calling it again. It separately accumulates vertical scroll to call onHide
 * or onShow once the distance passes scrollDistanceLimit.
 */
package id.rensalia.muslimedia.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
   private static final String TAG = "RecylcerScrollListener";
   private static final int scrollDistanceLimit = 20;
   public static final PaginationScrollListener.Companion Companion = new PaginationScrollListener.Companion();
   private boolean controlsVisible;
   private boolean enabled;
   private int firstVisibleItem;
   private boolean loading;
   private int loadThreshold;
   private int previousTotal;
   private int scrolledDistance;
   private int totalItemCount;
   private final int visibleThreshold;
   private int visibleItemCount;

   public abstract void onHide();

   public abstract void onLoadMore();

   public abstract void onShow();

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      this.visibleItemCount = recyclerView.getChildCount();
      int itemCount;
      // With any other layout manager, firstVisibleItem and totalItemCount keep their previous
      // values.
      if(layoutManager instanceof GridLayoutManager) {
         GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
         this.firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
         itemCount = gridLayoutManager.getItemCount();
         this.totalItemCount = itemCount;
      } else if(layoutManager instanceof LinearLayoutManager) {
         LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
         this.firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
         itemCount = linearLayoutManager.getItemCount();
         this.totalItemCount = itemCount;
      }

      if(this.enabled) {
         // loading starts true and previousTotal starts at 0, so the first scroll with any items
         // only records the total. After a trigger, the next load is allowed only once the adapter
         // has grown past the recorded count. If a load adds nothing, loading stays true and
         // onLoadMore is not called again.
         if(this.loading && this.totalItemCount > this.previousTotal) {
            this.loading = false;
            this.previousTotal = this.totalItemCount;
         }

         // Example: total 20, visible 5, first visible 13 and threshold 2 give 15 <= 15, so more
         // is loaded.
         if(!this.loading && this.totalItemCount - this.visibleItemCount <= this.firstVisibleItem + this.visibleThreshold) {
            this.onLoadMore();
            this.loading = true;
         }
      }

      // At the top of the list the controls are always brought back, whatever distance has been
      // accumulated.
      if(this.firstVisibleItem == 0) {
         if(!this.controlsVisible) {
            this.onShow();
            this.controlsVisible = true;
         }
      } else {
         if(this.scrolledDistance > scrollDistanceLimit && this.controlsVisible) {
            this.onHide();
            this.controlsVisible = false;
            this.scrolledDistance = 0;
         } else if(this.scrolledDistance < -scrollDistanceLimit && !this.controlsVisible) {
            this.onShow();
            this.controlsVisible = true;
            this.scrolledDistance = 0;
         }

         // Only scrolling that would change the state is counted: downward while shown, upward
         // while hidden. The count resets whenever the state flips.
         if(this.controlsVisible && dy > 0 || !this.controlsVisible && dy < 0) {
            this.scrolledDistance += dy;
         }
      }

   }

   /**
    * Controls start as shown, so the first downward scroll past the limit calls onHide.
    */
   public PaginationScrollListener() {
      this.visibleThreshold = 2;
      this.enabled = true;
      this.loadThreshold = 40;
      this.loading = true;
      this.controlsVisible = true;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
