/*
 * Toggles shuffle. It flips HomeActivity.shuffleEnabled, swaps the shuffle icon and asks the
 * callback to shuffle or unshuffle the queue. It then rebuilds the queue view and refreshes its
 * adapter. After 400 ms a Handler resets the view's transparency through TransparencyRunnable.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.os.Handler;
import android.view.View;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

class ShuffleClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ShuffleClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        if (HomeActivity.shuffleEnabled) {
            HomeActivity.shuffleEnabled = false;
            fragment.shuffleButton.setImageResource(R.drawable.ic_defultshuffle_player);
            // The queue is reordered before the view is rebuilt, so the rebuilt list shows the new
            // order.
            fragment.callback.unshuffleQueue();
        } else {
            HomeActivity.shuffleEnabled = true;
            fragment.shuffleButton.setImageResource(R.drawable.ic_shuffle_player);
            fragment.callback.shuffleQueue();
        }
        // Rebuilt and positioned at queuePosition so the playing song stays selected.
        fragment.snappyRecyclerView.rebuild(HomeActivity.queuePosition);
        fragment.snappyRecyclerView.setCurrentPosition(HomeActivity.queuePosition);
        fragment.queueAdapter.refresh();
        new Handler().postDelayed(new TransparencyRunnable(this), 400);
    }

}
