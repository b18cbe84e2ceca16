/*
 * Robolectric tests for TrendingAppActivity, which fetches a list of apps from the ad server and
 * shows them in a grid, each cell opening that app's store page. setUp starts a StubAdServer
 * holding two apps, Sample Radio and Sample Notes, and points the app at it. The tests cover
 * opening the screen from the drawer, the requests it sends with their package_name, icon loading,
 * store and web links, and the privacy link. They also cover a download request sent only on the
 * first run, and the layouts for offline and for a failing server.
 */
package apps.ee.folder.musicplayer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import stubs.server.StubAdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppsTest {
    StubAdServer server;

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
        server.pointAppAtThisServer();
        server.addTrendingApp("Sample Radio", "com.example.radio");
        server.addTrendingApp("Sample Notes", "com.example.notes");
        AppTestSupport.newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the trending screen and waits for the server's list to reach its grid. */
    static GridView loadedGrid(TrendingAppActivity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.ads_gridview);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void drawerOpensTrendingAppsWithTheServersAppsAndATapOpensTheStore() throws Exception {
        HomeActivity home = AppTestSupport.startHome().get();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        assertEquals("Trending apps", drawer.findItem(R.id.nav_trending).getTitle().toString());
        drawer.performIdentifierAction(R.id.nav_trending, 0);
        // The drawer item only starts an intent here; the test builds TrendingAppActivity from
        // that intent itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class, next).setup().get();
        GridView grid = loadedGrid(trending);

        assertEquals("apps.ee.folder.musicplayer", server.requestsTo("/display_ads").get(0).form.get("package_name"));
        assertEquals("apps.ee.folder.musicplayer", server.requestsTo("/download_app").get(0).form.get("package_name"));
        // Both server apps reach the grid in the order they were added, so child 1 is Sample
        // Notes.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.VISIBLE, trending.findViewById(R.id.layout_adstext).getVisibility());
        assertEquals(View.GONE, trending.findViewById(R.id.no_internet_layout).getVisibility());
        View cell = grid.getChildAt(1);
        assertEquals("Sample Notes", ((TextView) cell.findViewById(R.id.txt_grid_appname)).getText().toString());
        NetworkImageView icon = cell.findViewById(R.id.appicon);
        // Each round idles the main looper for 200 ms so the icon response can reach the
        // NetworkImageView. The icon is requested by package name, as the awaited path shows.
        AppTestSupport.waitFor(() -> {
            AppTestSupport.idle(200);
            return icon.getDrawable() != null;
        });
        assertNotNull(server.awaitRequest("/icon/com.example.notes.png", 100));

        grid.performItemClick(cell, 1, 1);
        assertEquals(Uri.parse("market://details?id=com.example.notes"), shadowOf(trending).getNextStartedActivity().getData());

        TextView privacy = trending.findViewById(R.id.privacy);
        // The privacy text carries exactly one underline span and the custom typeface, and a click
        // opens its link.
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), UnderlineSpan.class).length);
        assertEquals("Typo Quik Bold_Demo.otf", shadowOf(privacy.getTypeface()).getFontDescription().getFamilyName());
        privacy.performClick();
        assertEquals(Uri.parse("https://google.com"), shadowOf(trending).getNextStartedActivity().getData());
    }

    @Test
    public void webLinkWithoutAStoreAppAndDownloadPostedOnlyOnTheFirstRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.radio"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

        Robolectric.buildActivity(TrendingAppActivity.class).setup();
        // The first launch posts to both /download_app and /display_ads. After the log is cleared,
        // a second launch sends no /download_app request, which shows that request is made only on
        // the first run.
        assertNotNull(server.awaitRequest("/download_app", 5000));
        assertNotNull(server.awaitRequest("/display_ads", 5000));
        server.clearRequests();
        TrendingAppActivity second = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        GridView grid = loadedGrid(second);
        assertTrue(server.requestsTo("/download_app").isEmpty());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(web.getData(), shadowOf(second).getNextStartedActivity().getData());
    }

    @Test
    public void offlineShowsTheNoticeAndAFailingServerLeavesTheGridHidden() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the activity shows the no-internet notice, keeps the grid hidden
        // and sends no request at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        TrendingAppActivity offline = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_internet_layout).getVisibility());
        AppTestSupport.idle(500);
        assertEquals(View.GONE, offline.findViewById(R.id.ads_gridview).getVisibility());
        assertTrue(server.requests().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        server.setFailing(true);
        TrendingAppActivity failing = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        assertNotNull(server.awaitRequest("/display_ads", 5000));
        // Gives the failing reply time to arrive before the main looper is idled to handle it.
        Thread.sleep(300);
        AppTestSupport.idle(500);
        // A failed fetch leaves both the grid and the offline notice hidden.
        assertEquals(View.GONE, failing.findViewById(R.id.ads_gridview).getVisibility());
        assertEquals(View.GONE, failing.findViewById(R.id.no_internet_layout).getVisibility());
    }
}
