/*
 * Runnable that grows the fragment's floating action button back to full size on both axes over
 * 300 ms, using an overshoot curve so it briefly passes full size before settling.
 */
package apps.ee.folder.musicplayer.fragments.ViewPlaylistFragment;

import android.view.animation.OvershootInterpolator;

class ScaleUpRunnable implements Runnable
{
    final ViewPlaylistFragment fragment;

    ScaleUpRunnable(ViewPlaylistFragment viewPlaylistFragment)
    {
        fragment = viewPlaylistFragment;
    }

    @Override
    public void run()
    {
        fragment.fab.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300L).setInterpolator(new OvershootInterpolator());
    }
}
