/*
 * Steps through repeat modes kept in two static HomeActivity flags and shows a matching icon on
 * the repeat button.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

class RepeatModeClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    RepeatModeClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    // Cycles off -> repeat all -> repeat one -> off
    @Override
    public void onClick(View view) {
        // At most one flag is true after each click. From off, repeatAll turns on. From all,
        // repeatAll turns off and repeatOne turns on. From one, repeatOne turns off, which leaves
        // both flags false.
        if (HomeActivity.repeatOne) {
            HomeActivity.repeatOne = false;
            fragment.repeatButton.setImageResource(R.drawable.ic_defultrepeat_player);
        } else if (HomeActivity.repeatAll) {
            HomeActivity.repeatAll = false;
            HomeActivity.repeatOne = true;
            fragment.repeatButton.setImageResource(R.drawable.ic_repeat1_player);
        } else {
            HomeActivity.repeatAll = true;
            fragment.repeatButton.setImageResource(R.drawable.ic_repeat_player);
        }
    }

}
