/*
 * Switches an activity between fullscreen and normal display. hideUi applies immersive system UI
 * flags to the window's decor view and hides each registered view; showUi restores the
 * layout-stable flag and shows them again. The views are fixed when the helper is constructed, so
 * a view created later is not toggled.
 */
package id.rensalia.muslimedia.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FullscreenHelper {
   private List<View> views;
   private final Activity context;

   // Immersive sticky fullscreen with hidden navigation, stable layout
   private final void applyImmersiveFlags(View $receiver) {
      $receiver.setSystemUiVisibility(5894);
   }

   private final void applyLayoutStableFlags(View $receiver) {
      // setSystemUiVisibility replaces the whole flag set, so this clears the immersive flags that
      // hideUi applied instead of adding to them.
      $receiver.setSystemUiVisibility(256);
   }

   public final void hideUi() {
      Window window = this.context.getWindow();
      View decorView = window.getDecorView();
      this.applyImmersiveFlags(decorView);
      Iterator<View> iterator = this.views.iterator();

      while(iterator.hasNext()) {
         View view = iterator.next();
         view.setVisibility(8);
         view.invalidate();
      }

   }

   public final void showUi() {
      Window window = this.context.getWindow();
      View decorView = window.getDecorView();
      this.applyLayoutStableFlags(decorView);
      Iterator<View> iterator = this.views.iterator();

      while(iterator.hasNext()) {
         View view = iterator.next();
         view.setVisibility(0);
         view.invalidate();
      }

   }

   /**
    * Copies the varargs into a list. With no views passed, the helper still toggles the system UI.
    */
   public FullscreenHelper(Activity context, View... viewsArg) {
      this.context = context;
      this.views = (List<View>)(new ArrayList<View>());
      View[] viewArray = viewsArg;
      int length = viewsArg.length;

      for(int index = 0; index < length; ++index) {
         View view = viewArray[index];
         this.views.add(view);
      }

   }
}
