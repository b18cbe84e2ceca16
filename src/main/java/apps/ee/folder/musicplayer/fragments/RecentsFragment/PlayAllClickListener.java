/*
 * Handles the play-all button by replacing the shared play queue with the recents list and
 * starting playback at a random position through the fragment's listener.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.view.View;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

import java.util.Random;

class PlayAllClickListener implements View.OnClickListener {
        final RecentsFragment fragment;

        PlayAllClickListener(RecentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // With no recents nothing happens, which also keeps nextInt from receiving a zero
            // bound.
            if (HomeActivity.recentsQueue.getTracks().size() > 0) {
                HomeActivity.playQueue.getTracks().clear();
                // playQueue is cleared and then filled one track at a time, so afterwards both
                // queues hold the same QueueItem objects in the same order.
                for (int i = 0; i < HomeActivity.recentsQueue.getTracks().size(); i++) {
                    HomeActivity.playQueue.getTracks().add(HomeActivity.recentsQueue.getTracks().get(i));
                }
                Random random = new Random();
                fragment.listener.onPlayPosition(random.nextInt(HomeActivity.playQueue.getTracks().size()));
            }
        }
    }
