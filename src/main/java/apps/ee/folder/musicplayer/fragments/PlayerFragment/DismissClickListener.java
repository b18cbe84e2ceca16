/*
 * Passes a click straight to the fragment's callback as a dismiss request, with no state change
 * here.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    DismissClickListener(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onDismiss();
    }

}
