/*
 * Robolectric tests for the sleep timer dialog, opened from the header button or from the drawer,
 * which closes the app after a number of minutes or a number of songs. Each test runs the main
 * looper forward with AppTestSupport.idle and checks home.isFinishing just before and just after
 * the timer's end. Only one timer exists at a time: a new timer replaces the old one, and Cancel
 * is shown only while a timer is set.
 */
package apps.ee.folder.musicplayer;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
        home = AppTestSupport.startHome().get();
    }

    /** Opens the timer dialog from the header button. */
    Dialog openDialog() {
        home.findViewById(R.id.home_sleep_timer).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the values into a fresh timer dialog and presses Set. */
    Dialog setTimer(String minutes, String songs) {
        Dialog dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.sleep_timer_minutes)).setText(minutes);
        ((EditText) dialog.findViewById(R.id.sleep_timer_songs)).setText(songs);
        dialog.findViewById(R.id.sleep_timer_set).performClick();
        // A short idle lets the click's posted work run before the caller checks the dialog and
        // the toast.
        AppTestSupport.idle(10);
        return dialog;
    }

    @Test
    public void minutesTimerClosesTheAppAtItsTime() throws Exception {
        AppTestSupport.touchRow(home.findViewById(R.id.localMusicList_home), 0, false);
        AppTestSupport.idle(500);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Playing a song posts notification 1, which is gone once the timer closes the app.
        assertNotNull(shadowOf(notifications).getNotification(1));

        assertFalse(setTimer("2", "").isShowing());
        assertEquals("Sleep timer set for 2 min", ShadowToast.getTextOfLatestToast());
        // Two minutes is 120000 ms. After 119000 ms the app is still open, and the last 1000 ms
        // trigger the close.
        AppTestSupport.idle(119000);
        assertFalse(home.isFinishing());
        AppTestSupport.idle(1000);
        assertTrue(home.isFinishing());
        assertEquals("Sleep timer timed out, closing collection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(notifications).getNotification(1));
    }

    @Test
    public void cancelIsOfferedOnlyWithATimerAndStopsIt() {
        Dialog empty = setTimer("", "");
        // With both fields empty, the dialog stays open and shows an error on the minutes field
        // instead of setting a timer.
        assertTrue(empty.isShowing());
        assertEquals("Enter minutes or songs", ((TextView) empty.findViewById(R.id.sleep_timer_minutes)).getError());
        assertEquals(View.GONE, empty.findViewById(R.id.sleep_timer_cancel).getVisibility());
        empty.dismiss();

        // An over-long number is not rejected; as the toast shows, it is capped at 99999 minutes.
        setTimer("99999999999999999999", "");
        assertEquals("Sleep timer set for 99999 min", ShadowToast.getTextOfLatestToast());
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_sleep_timer, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = dialog.findViewById(R.id.sleep_timer_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals("Timer removed", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Two minutes pass after the cancel without the app closing, and a fresh dialog no longer
        // offers Cancel.
        AppTestSupport.idle(120000);
        assertFalse(home.isFinishing());
        assertEquals(View.GONE, openDialog().findViewById(R.id.sleep_timer_cancel).getVisibility());
    }

    /** Queues all local songs from the Local music section and plays the first (244 s, then 185 s). */
    void playAllLocal() {
        home.findViewById(R.id.home_local_icon).performClick();
        AppTestSupport.idle(500);
        home.findViewById(R.id.play_all_fab_local).performClick();
        AppTestSupport.idle(500);
    }

    @Test
    public void songTimerClosesTheAppAfterThatManyTracks() {
        playAllLocal();
        setTimer("", "2");
        assertEquals("Sleep timer set for 2 songs", ShadowToast.getTextOfLatestToast());

        // The first song is 244 s long, so after 250 s the queue has moved to position 1 with one
        // song left to count. After 190 s more, the 185 s second song has ended and the app
        // closes.
        AppTestSupport.idle(250000);
        assertFalse(home.isFinishing());
        assertEquals(1, HomeActivity.queuePosition);
        AppTestSupport.idle(190000);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewTimerReplacesTheOneSetBefore() {
        setTimer("1", "");
        // The song timer replaces the one-minute timer. With nothing playing no song ends, so 61 s
        // later the app is still open.
        setTimer("", "1");
        AppTestSupport.idle(61000);
        assertFalse(home.isFinishing());

        // The five-minute timer replaces the song timer. The first song ending at 244 s does not
        // close the app, but the app closes once 300 s have passed in all.
        setTimer("5", "");
        playAllLocal();
        AppTestSupport.idle(250000);
        assertFalse(home.isFinishing());
        assertEquals(1, HomeActivity.queuePosition);
        AppTestSupport.idle(50000);
        assertTrue(home.isFinishing());
    }
}
