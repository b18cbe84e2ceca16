/*
 * Robolectric test of the start-up path. After one second of main-looper time, SplashActivity
 * starts HomeActivity; the test builds HomeActivity from that same intent and checks that it lists
 * the five local songs. A StubAdServer is started and the app pointed at it before the test, and
 * it is stopped afterwards.
 */
package apps.ee.folder.musicplayer;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.playlists.folder.musicplayer.activities.SplashActivity;
import stubs.server.StubAdServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    StubAdServer server;

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
        server.pointAppAtThisServer();
        AppTestSupport.newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void grantedPermissionsLeadToHomeWithTheLibrarysSongs() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs one second of posted main-looper work, so the splash has started HomeActivity
        // before its next started intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        final RecyclerView local = home.findViewById(R.id.localMusicList_home);
        // Waits until the local list has an adapter before counting its rows; calling getAdapter()
        // earlier could return null.
        AppTestSupport.waitFor(() -> local.getAdapter() != null);
        assertEquals(5, local.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, local.getVisibility());
    }
}
