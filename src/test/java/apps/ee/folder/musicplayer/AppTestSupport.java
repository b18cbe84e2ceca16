/*
 * Test helpers that give each test fresh app state, start HomeActivity under Robolectric, wait for
 * its asynchronous loading and simulate finger taps with raw touch events. Run newProcess before
 * startHome, because it resets the static HomeActivity flags and the preferences singleton that
 * tests share across one JVM. Both waitFor and idle pump the main looper: waitFor polls in real
 * time for work from other threads, while idle advances Robolectric's clock.
 */
package apps.ee.folder.musicplayer;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import stubs.device.StubDevice;

/**
 * Starts the app's home screen on the stand-in device, waits for its background work and drives
 * its lists like a finger would.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * A fresh process for each test: the stand-in device, the preferences singleton bound to this
     * test's application, and the session flags a new process starts with.
     */
    public static void newProcess() throws Exception {
        StubDevice.install();
        // Nulls the private static instance field by reflection so an earlier test's object is not
        // reused before init binds the current application.
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PrefsManager.getInstance().init(RuntimeEnvironment.getApplication());
        HomeActivity.isPlayerHidden = false;
        HomeActivity.startPaused = false;
        HomeActivity.stopRequested = false;
        HomeActivity.replayRequested = false;
        HomeActivity.isFullScreen = false;
        HomeActivity.selectedSongs.clear();
    }

    /**
     * Starts HomeActivity and waits until the library is loaded and the player is ready.
     */
    public static ActivityController<HomeActivity> startHome() throws Exception {
        final ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final RecyclerView local = controller.get().findViewById(R.id.localMusicList_home);
        // Waiting for the local list's adapter and then running 500 ms of looper time lets posted
        // start-up work settle before tests touch the screen.
        waitFor(() -> local.getAdapter() != null);
        idle(500);
        return controller;
    }

    /**
     * Runs the main looper until the condition holds (background tasks and network replies
     * arrive on their own threads), failing after ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time because the awaited work runs on other threads, not on
        // the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Sleeping 20 ms between polls gives those threads time to post their results to the
            // main looper.
            Thread.sleep(20);
        }
    }

    /**
     * Advances the app's clock, running what falls due.
     */
    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps (or long-presses) the row at position, through the RecyclerView's touch listeners.
     */
    public static void touchRow(RecyclerView recyclerView, int position, boolean longPress) {
        // Measuring and laying out at 480 by 800 pixels gives the row a real view with real
        // bounds, since findViewByPosition only returns laid-out children.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        View row = recyclerView.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Advancing the clock 1000 ms between down and up passes the platform long-press
            // timeout, so the gesture counts as a long press.
            idle(1000);
        }
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling afterwards runs any click callbacks the touch handling posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
