/*
 * Plays the save button's entrance: it scales from its current size to full size over 300 ms, with
 * an overshoot bounce.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.view.animation.OvershootInterpolator;

class FabEntranceAnimation implements Runnable {

    final NewPlaylistFragment fragment;
    FabEntranceAnimation(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // ViewPropertyAnimator starts by itself on the next frame, so no explicit start call is
        // needed.
        fragment.saveFab.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
