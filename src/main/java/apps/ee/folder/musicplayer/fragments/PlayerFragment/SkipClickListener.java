/*
 * Passes a click to the fragment's callback as a skip, leaving player and queue changes to the
 * callback.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    SkipClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onSkip();
    }

}
