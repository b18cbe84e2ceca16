/*
 * Receives headset-plug and media-button broadcasts and turns them into calls on a HeadsetControls
 * object. The receiver never holds its own callback target: each broadcast casts the delivering
 * Context to HeadsetControls, so it only works when registered by a component that implements that
 * interface. Unplugging pauses playback; button presses map to play/pause, next and previous.
 */
package apps.ee.folder.musicplayer.headsetHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Handles broadcasts from headset plugged/unplugged and headset media button
 * presses.
 * An instance of {@link HeadSetReceiver.HeadsetControls} must be implemented
 * to receive the callbacks
 */
public class HeadSetReceiver extends BroadcastReceiver {

    HeadsetControls controls;

    public HeadSetReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast runs on every broadcast, so a context that does not implement HeadsetControls
        // throws ClassCastException here before any action is checked.
        controls = (HeadsetControls) context;
        if (intent.getAction().equals(AudioManager.ACTION_HEADSET_PLUG)) {
            // A missing extra yields -1, and only state 0 (unplugged) acts; plugging in or an
            // absent state falls through the switch and does nothing.
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:

                    //headset unplugged
                    controls.pause();

                    break;
            }
        }
        if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
            KeyEvent event = (KeyEvent) intent
                    .getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            int keyCode = event.getKeyCode();
            int action = event.getAction();
            // Only ACTION_DOWN counts, so one physical press, which sends both a down and an up
            // event, triggers each callback once; the single headset hook button is treated the
            // same as play/pause.
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
                    && action == KeyEvent.ACTION_DOWN) {
                controls.togglePlayPause();
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                    && action == KeyEvent.ACTION_DOWN) {
                controls.skipNext();
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                    && action == KeyEvent.ACTION_DOWN) {
                controls.skipPrevious();
            }
        }
    }

    public interface HeadsetControls {
        public void pause();

        public void skipNext();

        public void skipPrevious();

        public void togglePlayPause();
    }

}
