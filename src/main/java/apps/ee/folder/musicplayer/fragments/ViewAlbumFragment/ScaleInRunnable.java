/*
 * Scales the album screen's pop-in view back to full size over 300 ms, with an overshoot that
 * briefly grows it past normal scale.
 */
package apps.ee.folder.musicplayer.fragments.ViewAlbumFragment;

import android.view.animation.OvershootInterpolator;

class ScaleInRunnable implements Runnable {
    final ViewAlbumFragment fragment;

    ScaleInRunnable(ViewAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.popInView.animate().scaleX(1f).scaleY(1f).setDuration(300)
                .setInterpolator(new OvershootInterpolator());
    }
}
