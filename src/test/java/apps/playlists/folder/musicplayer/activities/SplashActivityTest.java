/*
 * Robolectric tests cover SplashActivity's permission request, the update check it sends to
 * StubAdServer, and the update dialog with its remind-later delay. setUp starts the server and
 * points the app at it before AppTestSupport.newProcess. It also resets the static firstLaunchDate
 * and counts finished requests whose URL ends in check_version_code. startSplash waits on that
 * count, so every assertion runs after the splash has its reply.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import apps.ee.folder.musicplayer.AppTestSupport;
import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AppController;
import apps.ee.folder.musicplayer.PrefsManager;
import apps.ee.folder.musicplayer.R;
import stubs.device.StubDevice;
import stubs.server.StubAdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Seven days in milliseconds, 604800000, the remind-later window the tests step across.
     */
    private static final long WEEK = TimeUnit.DAYS.toMillis(7);
    StubAdServer server;
    int checksAnswered;

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
        server.pointAppAtThisServer();
        AppTestSupport.newProcess();
        SplashActivity.firstLaunchDate = 0;
        // The listener counts only version-check requests, so other requests the app sends don't
        // end the wait.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("check_version_code")) {
                checksAnswered++;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the splash and runs the looper until its version check has been answered. */
    private SplashActivity startSplash() throws Exception {
        // The count is read before the splash is built, so the wait ends on this splash's reply
        // and not an earlier one.
        int before = checksAnswered;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(() -> checksAnswered > before);
        return splash;
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a dialog that is showing is
        // returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Answers the system's permission request the way the permission screen does. */
    private static void answer(SplashActivity splash, Intent ask, int... results) {
        // Results pair by position with StubDevice.PERMISSIONS: 0 is
        // PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, StubDevice.PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void deniedPermissionsOfferSettingsAndAGrantWithFirstOpenFlagGoesHomeAtOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(StubDevice.PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Denying first makes setup ask, and the request shows up as the next started activity.
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(Arrays.asList(StubDevice.PERMISSIONS),
                Arrays.asList(ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));

        // One denied result keeps the splash from going home. Its snackbar action opens this
        // package's app-details settings.
        answer(splash, ask, 0, 0, -1, 0, 0);
        AppTestSupport.idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TextView action = splash.findViewById(R.id.snackbar_action);
        assertEquals("SETTING", action.getText().toString());
        action.performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:apps.ee.folder.musicplayer"), settings.getData());

        // With the first-open flag set and every permission granted, home starts and the splash
        // finishes without waiting for the version check.
        PrefsHelper.saveBoolean(PrefsHelper.FIRST_OPEN_SPLASH_KEY, true, splash);
        answer(splash, ask, 0, 0, 0, 0, 0);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateDialogComesOnlyWithFlagTrueAndItsButtonsAct() throws Exception {
        startSplash();
        // By default the server reports no update, so no dialog appears. The check's form carries
        // the package name and version code "1". A failing server shows no dialog even when an
        // update is available.
        assertNull(ShadowDialog.getLatestDialog());
        StubAdServer.Recorded check = server.awaitRequest("/check_version_code", 0);
        assertEquals("apps.ee.folder.musicplayer", check.form.get("package_name"));
        assertEquals("1", check.form.get("version_code"));
        server.setUpdateAvailable(true);
        server.setFailing(true);
        startSplash();
        assertNull(ShadowDialog.getLatestDialog());

        // A remind flag without a stored date has already waited long enough.
        server.setFailing(false);
        PrefsManager.getInstance().putBoolean("is_remind_me_later", true);
        SplashActivity splash = startSplash();
        AlertDialog dialog = shownDialog();
        assertEquals("New update available!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // Update clears the remind flag and opens the store page through a market URI.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(PrefsManager.getInstance().getBoolean("is_remind_me_later"));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=apps.ee.folder.musicplayer"), store.getData());

        startSplash();
        long before = System.currentTimeMillis();
        // Remind later sets the flag and stores the time of the click, which must fall between
        // before and now.
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle(0);
        assertTrue(PrefsManager.getInstance().getBoolean("is_remind_me_later"));
        long stored = PrefsManager.getInstance().getLong("date_first_launch");
        assertTrue(stored >= before && stored <= System.currentTimeMillis());
    }

    @Test
    public void remindLaterKeepsTheDialogAwayForSevenDays() throws Exception {
        server.setUpdateAvailable(true);
        startSplash();
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle(0);
        startSplash();
        // Right after remind later no dialog shows. At WEEK minus 60000 ms, one minute short of
        // seven days, there is still none.
        assertNull(shownDialog());
        PrefsManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - WEEK + 60000);
        startSplash();
        assertNull(shownDialog());

        // A week on, with no store app installed, Update falls back to the web page.
        PrefsManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - WEEK);
        Application app = RuntimeEnvironment.getApplication();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=apps.ee.folder.musicplayer"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // checkActivities(true) makes an intent that nothing resolves fail to start. Only the web
        // page is registered, so the market intent can't open and the https URI is started
        // instead.
        shadowOf(app).checkActivities(true);
        SplashActivity splash = startSplash();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(0);
        assertEquals(web.getData(), shadowOf(splash).getNextStartedActivity().getData());

        // A splash that went home at once shows no dialog for the reply that comes after.
        PrefsHelper.saveBoolean(PrefsHelper.FIRST_OPEN_SPLASH_KEY, true, splash);
        // startSplash still waits for the version reply here, and the splash is already finishing
        // when it comes, so no dialog is shown.
        assertTrue(startSplash().isFinishing());
        assertNull(shownDialog());
    }
}
