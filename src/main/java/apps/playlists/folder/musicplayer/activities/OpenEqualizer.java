/*
 * Runnable that calls openSection with the "equalizer" tag on the home activity it was given.
 */
package apps.playlists.folder.musicplayer.activities;

/**
 * Opens the equalizer.
 */
class OpenEqualizer implements Runnable {

    final HomeActivity activity;

    OpenEqualizer(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.openSection("equalizer");
    }
}
