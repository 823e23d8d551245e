/*
 * Adds uniform space around each RecyclerView item: left, right and bottom on every item, and top
 * only on adapter position 0, so neighbouring items are separated by one gap rather than two.
 */
package id.rensalia.muslimedia.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
   private final int space;

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if(parent.getChildAdapterPosition(view) == 0) {
         outRect.top = this.space;
      }

      outRect.left = this.space;
      outRect.right = this.space;
      outRect.bottom = this.space;
   }

   public DividerItemDecoration(int space) {
      this.space = space;
   }
}
