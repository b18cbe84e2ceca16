/*
 * Animates slidePanel with accelerate-decelerate easing to a translationX of minus its width, so a
 * 1080-pixel panel ends at -1080, just past the left edge.
 */
package apps.playlists.folder.musicplayer.activities;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Slides the home panel out to the left.
 */
class SlideOutLeft implements Runnable {

    final HomeActivity activity;

    SlideOutLeft(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.slidePanel.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationX(-1 * activity.slidePanel.getWidth());
    }
}
