/*
 * Sends a tap on the recents screen's back button to the host activity's onBackPressed, so it acts
 * like the system back key.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
        final RecentsFragment fragment;

        BackClickListener(RecentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.getActivity().onBackPressed();
        }
    }
