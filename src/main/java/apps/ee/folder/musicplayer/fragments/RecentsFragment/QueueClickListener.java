/*
 * Forwards a tap on the recents screen's add-to-queue icon to the host's
 * RecentsListener.onQueueIconClicked.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.view.View;

class QueueClickListener implements View.OnClickListener {
        final RecentsFragment fragment;

        QueueClickListener(RecentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.listener.onQueueIconClicked();
        }
    }
