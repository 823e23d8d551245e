/*
 * Spaces a grid of spanCount columns so every column gets the same total horizontal inset and
 * every gap equals spacing. The top inset is applied only to the first row.
 */
package id.rensalia.muslimedia.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
   private final int spanCount;
   private final int spacing;

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      int column;
      if(position >= 0) {
         column = position % this.spanCount;
         // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column 1
         // gets 20 and 20, column 2 gets 10 and 30. Each column totals 40, and neighbouring right
         // and left insets add up to 30.
         outRect.left = this.spacing - this.spacing * column / this.spanCount;
         outRect.right = (column + 1) * this.spacing / this.spanCount;
         if(position < this.spanCount) {
            outRect.top = this.spacing;
         }

         outRect.bottom = this.spacing;
      } else {
         outRect.left = 0;
         outRect.right = 0;
         outRect.top = 0;
         outRect.bottom = 0;
      }

   }

   public GridSpacingItemDecoration(int spanCount, int spacing) {
      this.spanCount = spanCount;
      this.spacing = spacing;
   }
}
