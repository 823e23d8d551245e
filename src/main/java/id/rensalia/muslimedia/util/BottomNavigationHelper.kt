package id.rensalia.muslimedia.util

import android.support.design.bottomnavigation.LabelVisibilityMode
import android.support.design.widget.BottomNavigationView

object BottomNavigationHelper {

    // Support library 28 has setters for what older versions reached by reflection: every label
    // stays shown and the items do not shift when one is selected.
    fun disableShiftMode(view: BottomNavigationView) {
        view.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        view.isItemHorizontalTranslationEnabled = false
    }
}
