/*
 * Animates slidePanel with accelerate-decelerate easing to a translationX equal to its width, so a
 * 1080-pixel panel ends at 1080, just past the right edge.
 */
package apps.playlists.folder.musicplayer.activities;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Slides the home panel out to the right.
 */
class SlideOutRight implements Runnable {

    final HomeActivity activity;

    SlideOutRight(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void run() {
        activity.slidePanel.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationX(activity.slidePanel.getWidth());
    }
}
