/*
 * Animates the fragment's play-all button to full scale on both axes over 300 ms with an
 * overshoot, so it grows slightly past full size before it settles.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.view.animation.OvershootInterpolator;

class FabAnimator implements Runnable {
    final FolderContentFragment fragment;
    FabAnimator(FolderContentFragment folderContentFragment)
    {
        fragment = folderContentFragment;
    }

    @Override
    public void run() {
        fragment.playAllButton.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator());
    }
}
