/*
 * Passes a click to the fragment's callback as a service action, with no local state change.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

class ServiceActionClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    ServiceActionClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onServiceAction();
    }

}
