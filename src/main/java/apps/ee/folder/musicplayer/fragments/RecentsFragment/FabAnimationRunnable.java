/*
 * Plays the play-all button's entry animation, scaling it to full size over 300 ms with an
 * overshoot. RecentsFragment.onResume posts it half a second after each resume.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.view.animation.OvershootInterpolator;

class FabAnimationRunnable implements Runnable {
        final RecentsFragment fragment;

        FabAnimationRunnable(RecentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.playAllFab.animate().scaleX(1).scaleY(1).setDuration(300).setInterpolator(new OvershootInterpolator());
        }
    }
