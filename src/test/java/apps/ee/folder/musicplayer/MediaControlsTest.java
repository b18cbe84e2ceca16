/*
 * Drives playback from outside the app's screens: the posted media notification and its actions, a
 * media session's transport controls, media-button and headset broadcasts, and the player's own
 * play, pause, previous and next broadcasts. setUp leaves First Riff playing from a two-song
 * queue, so previous and next move between exactly two songs. tap passes an action's saved intent
 * to the running MediaPlayerService, and broadcast passes an intent to every registered receiver
 * whose filter matches. Both wait afterwards, so the player and the notification have settled
 * before assertPlaying checks the song and whether it plays.
 */
package apps.ee.folder.musicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.notificationManager.MediaPlayerService;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media notification, its actions through the media session, the player
 * broadcasts and the headset.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaControlsTest {
    HomeActivity home;

    /**
     * Home started, then the first two home songs tapped: the queue is Blue Stand-in, First Riff,
     * and First Riff plays.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
        home = AppTestSupport.startHome().get();
        RecyclerView local = home.findViewById(R.id.localMusicList_home);
        AppTestSupport.touchRow(local, 0, false);
        AppTestSupport.idle(500);
        AppTestSupport.touchRow(local, 1, false);
        AppTestSupport.idle(500);
    }

    Notification notification() {
        // Reads notification id 1 afresh on every call, because each state change posts a new one
        // with new titles and actions.
        return shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * The system starts the service with the action's intent.
     */
    void tap(PendingIntent action) {
        // Only service PendingIntents are accepted. The service is reached through the fragment's
        // playStateListener, so the cast needs that listener to be the MediaPlayerService.
        assertTrue(shadowOf(action).isServiceIntent());
        ((MediaPlayerService) home.playerFragment.playStateListener).onStartCommand(shadowOf(action).getSavedIntent(), 0, 1);
        AppTestSupport.idle(500);
    }

    /**
     * Delivers the broadcast to the receivers registered for it, with their registering activity
     * as context as Android does (Robolectric would pass its own ContextImpl).
     */
    void broadcast(Intent intent) {
        for (ShadowApplication.Wrapper receiver : shadowOf(home.getApplication()).getRegisteredReceivers()) {
            // matchAction compares only the action, so receivers get every intent with a matching
            // action whatever its extras, such as key events or the plug state.
            if (receiver.intentFilter.matchAction(intent.getAction())) {
                receiver.broadcastReceiver.onReceive(home, intent);
            }
        }
        AppTestSupport.idle(500);
    }

    Intent mediaButton(int action, int keyCode) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
    }

    void assertPlaying(String title, boolean playing) {
        assertEquals(title, PlayerFragment.currentSong.getTitle());
        assertEquals(playing, PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void playingPostsTheNotificationWhoseActionsDriveThePlayer() {
        Notification shown = notification();
        assertEquals("First Riff", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The Placeholders", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Previous", shown.actions[0].title);
        assertEquals("Pause", shown.actions[1].title);
        assertEquals("Next", shown.actions[2].title);

        tap(shown.actions[0].actionIntent);
        assertPlaying("Blue Stand-in", true);
        // The session of the first notification was released when the tap built a new one.
        new MediaController(home, shown.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION)).getTransportControls().skipToNext();
        AppTestSupport.idle(500);
        // skipToNext on the released session changes nothing: the same song plays, and the new
        // notification still shows it.
        assertPlaying("Blue Stand-in", true);
        assertEquals("Blue Stand-in", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        tap(notification().actions[2].actionIntent);
        assertPlaying("First Riff", true);

        // The middle action toggles play and pause, and its title flips between "Pause" and "Play"
        // to match the new state.
        tap(notification().actions[1].actionIntent);
        assertPlaying("First Riff", false);
        assertEquals("Play", notification().actions[1].title);
        tap(notification().actions[1].actionIntent);
        assertPlaying("First Riff", true);
        assertEquals("Pause", notification().actions[1].title);

        // Rewind restarts the track, fast-forward completes it.
        AppTestSupport.idle(3000);
        tap(PendingIntent.getService(home, 1, new Intent(home, MediaPlayerService.class).setAction("action_rewind"), 0));
        assertTrue(PlayerFragment.mediaPlayer.getCurrentPosition() < 1000);
        tap(notification().actions[0].actionIntent);
        tap(PendingIntent.getService(home, 1, new Intent(home, MediaPlayerService.class).setAction("action_fast_foward"), 0));
        assertPlaying("First Riff", true);
        assertEquals("Pause", notification().actions[1].title);
    }

    @Test
    public void headsetAndPlayerBroadcastsDriveThePlayer() {
        // Only key-down events act. Previous on ACTION_DOWN moves back, while Next sent as
        // ACTION_UP is ignored and the song stays the same.
        broadcast(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        assertPlaying("Blue Stand-in", true);
        broadcast(mediaButton(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertPlaying("Blue Stand-in", true);
        broadcast(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertPlaying("First Riff", true);

        // Plugging in (state 1) changes nothing. Unplugging (state 0) pauses, and a second unplug
        // leaves playback paused instead of toggling it.
        broadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertPlaying("First Riff", true);
        broadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertPlaying("First Riff", false);
        assertEquals("Play", notification().actions[1].title);
        broadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertPlaying("First Riff", false);
        // The headset hook and play/pause keys both toggle playback.
        broadcast(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        assertPlaying("First Riff", true);
        broadcast(mediaButton(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertPlaying("First Riff", false);

        broadcast(new Intent("apps.folder.folder.musicplayer.ACTION_PLAY_PAUSE"));
        assertPlaying("First Riff", true);
        assertEquals("Pause", notification().actions[1].title);
        broadcast(new Intent("apps.folder.folder.musicplayer.ACTION_PLAY_PAUSE"));
        assertPlaying("First Riff", false);
        broadcast(new Intent("apps.folder.folder.musicplayer.ACTION_PREV"));
        assertEquals("Blue Stand-in", PlayerFragment.currentSong.getTitle());
        broadcast(new Intent("apps.folder.folder.musicplayer.ACTION_NEXT"));
        assertPlaying("First Riff", true);
    }
}
