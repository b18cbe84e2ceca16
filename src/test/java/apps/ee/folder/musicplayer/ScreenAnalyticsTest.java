/*
 * Robolectric test that the splash screen initialises mobile ads with the app's ad id. It also
 * checks that opening the folders screen from the drawer logs one SELECT_CONTENT analytics event
 * and loads the screen's banner. Before each test a StubAdServer is started and the app is pointed
 * at it; the server is stopped afterwards. The folders screen is opened twice, once online and
 * once with no active network: the event is logged both times, but the banner request is made only
 * online.
 */
package apps.ee.folder.musicplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.playlists.folder.musicplayer.activities.SplashActivity;
import stubs.server.StubAdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenAnalyticsTest {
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

    /** Opens All folders from the drawer; returns the folders screen's banner. */
    static AdView openFolders(HomeActivity home) {
        // Clears earlier events so that the caller's event count covers only this navigation.
        FirebaseAnalytics.clearLoggedEvents();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_folders, 0);
        AppTestSupport.idle(500);
        Fragment folders = home.getSupportFragmentManager().findFragmentByTag("allFolders");
        return folders.getView().findViewById(R.id.banner_adView);
    }

    @Test
    public void splashStartsAdsAndTheFoldersScreenLogsItsEventAndRequestsItsBanner() throws Exception {
        // Resets the static initialized flag by reflection, so the assertion below proves that
        // SplashActivity itself started the ads SDK.
        Field initialized = MobileAds.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(MobileAds.isInitialized());
        assertEquals(splash.getString(R.string.APP_AD), MobileAds.getAppId());

        HomeActivity home = AppTestSupport.startHome().get();
        assertNotNull(openFolders(home).getLastRequest());
        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getLoggedEvents();
        assertEquals(1, events.size());
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, events.get(0).name);
        Bundle params = events.get(0).params;
        assertEquals("3", params.getString("item_id"));
        assertEquals("FOLDERS", params.getString("item_name"));
        assertEquals("FOLDERS_ACTIVITY", params.getString("content_type"));

        // Backs out of the folders screen so the drawer action builds it again for the offline
        // run.
        home.onBackPressed();
        AppTestSupport.idle(500);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline. The banner then gets no
        // request, yet the event is still logged with the same parameters.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(openFolders(home).getLastRequest());
        assertEquals("FOLDERS", FirebaseAnalytics.getLoggedEvents().get(0).params.getString("item_name"));
    }
}
