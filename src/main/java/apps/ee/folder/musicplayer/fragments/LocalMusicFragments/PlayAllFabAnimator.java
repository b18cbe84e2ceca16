/*
 * Runnable that animates the play-all button's scaleX and scaleY toward 1 from whatever scale the
 * button has when it runs. If the button is already at full size, nothing visibly changes.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.view.animation.OvershootInterpolator;

/**
 * Scales the play-all button to full size over 300 ms with an overshoot. It is posted from
 * onResume and needs playAllButton set by onViewCreated.
 */
class PlayAllFabAnimator implements Runnable {
    final LocalMusicFragment fragment;

    PlayAllFabAnimator(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // OvershootInterpolator carries the scale briefly past 1 before settling, which gives the
        // bounce.
        fragment.playAllButton.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator());
    }
}
