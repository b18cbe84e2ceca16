/*
 * Receives notification button broadcasts and forwards them to a PlaybackControls object obtained
 * by casting the delivering Context. Each of the three action strings is compared ignoring case,
 * and each maps to a changeTrack call with a fixed code. An exception from the controls is caught
 * and dropped, so a failed command leaves no trace.
 */
package apps.ee.folder.musicplayer.notificationManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

    PlaybackControls controls;

    public AudioPlayerBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast happens on each broadcast, so the context must implement PlaybackControls.
        controls = (PlaybackControls) context;
        String action = intent.getAction();
        if (action.equalsIgnoreCase("apps.folder.folder.musicplayer.ACTION_PLAY_PAUSE")) {
            try {
                // If playback was stopped, the playing flag is set first, so the notification
                // refreshed next reflects that state before changeTrack(6) runs.
                if (!controls.isPlaying()) {
                    controls.setPlaying(true);
                }
                controls.refreshNotification();
                controls.changeTrack(6);
            } catch (Exception e) {
            }
        } else if (action.equalsIgnoreCase("apps.folder.folder.musicplayer.ACTION_NEXT")) {
            try {
                // Codes 2 and 3 are passed unchanged to changeTrack; their meaning is defined by
                // the implementer.
                controls.changeTrack(2);
            } catch (Exception e) {

            }
        } else if (action.equalsIgnoreCase("apps.folder.folder.musicplayer.ACTION_PREV")) {
            try {
                controls.changeTrack(3);
            } catch (Exception ex) {

            }
        }
    }

    public interface PlaybackControls {
        boolean isPlaying();

        void changeTrack(int track);

        MediaPlayer getPlayer();

        void setPlaying(boolean playing);

        void refreshNotification();

    }
}
