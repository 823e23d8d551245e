package id.rensalia.muslimedia.ui.video;

/**
 * HomepageActivity calls this on the screen that Back has returned to.
 */
public interface VideoBackHandler {
    void onBackPressed();
}
