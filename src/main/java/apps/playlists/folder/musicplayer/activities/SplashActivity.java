/*
 * Splash screen that starts mobile ads, asks for runtime permissions, then posts a version check
 * to a URL built from the ad service's base address. Once permissions are granted, it opens
 * HomeActivity at once if the first-open flag is set, or after a one-second delay otherwise. The
 * version check's response listener may show the update dialog, whose buttons write the
 * remind-later preferences.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AdsLoader;
import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AppController;
import apps.ee.folder.musicplayer.MitUtils.LoadMakSekure;
import apps.ee.folder.musicplayer.R;

import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends RuntimePermissionsActivity implements AdsLoader.AdsLoadListener {
    /**
     * The number of days after the stored date before the update dialog returns once the user has
     * chosen remind me later.
     */
    static final int REMIND_INTERVAL_DAYS = 7;
    /**
     * Starts at zero in each process; in this code only RemindLaterListener sets it, and only
     * while it is still zero.
     */
    static long firstLaunchDate;
    private static AlertDialog updateDialog;
    Activity activity;
    AdsLoader adsController;
    LinearLayout splashLayout;
    /**
     * Base URL returned by the ad service loader in onCreate; checkVersion appends the endpoint
     * name straight to it.
     */
    private String serviceUrl = "";
    private LoadMakSekure adServiceLoader;
    boolean updateAvailable;
    /**
     * Delay in milliseconds before the handler launches HomeActivity.
     */
    final int delayMillis = 1000;
    /**
     * Boxed flag that VersionResponseListener fills from preferences before reading it.
     */
    Boolean remindLater;

    private void scheduleHomeLaunch() {
        try {
            // A Handler created here posts to this thread's looper. The runnable starts
            // HomeActivity and finishes the splash after delayMillis.
            new Handler().postDelayed(new SplashLaunchRunnable(this), (long) this.delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkVersion() {
        try {
            String url = this.serviceUrl + "check_version_code";
            // Method 1 is Volley's POST, so the fields from the request's getParams are sent in
            // the body.
            VersionCheckRequest request = new VersionCheckRequest(this, 1, url, new VersionResponseListener(this), new VersionErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPermissionGranted(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // When the first-open flag is set, the delay is skipped; otherwise the delayed handler
            // launch is used.
            if (PrefsHelper.readBoolean(PrefsHelper.FIRST_OPEN_SPLASH_KEY, getApplicationContext())) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                return;
            }
            scheduleHomeLaunch();
        }
    }

    /**
     * Denial is left to the base class's snackbar, and the splash stays open.
     */
    public void onPermissionDenied(int requestCode) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, getString(R.string.APP_AD));
        this.activity = this;
        // When no permission is missing, this call reaches onPermissionGranted before returning,
        // so HomeActivity may already be starting and the splash finishing before the loaders and
        // version check below are set up.
        requestAppPermissions();
        this.adsController = new AdsLoader(this.activity);
        this.adServiceLoader = new LoadMakSekure(this.activity);
        this.serviceUrl = this.adServiceLoader.MitAdsService();
        checkVersion();
    }

    public void onAdsLoaded() {
    }

    public static void showUpdateDialog(Activity activity) {
        // A splash that has already moved on to HomeActivity has no window to show it in.
        if (activity.isFinishing()) {
            return;
        }
        // The positive button goes to RateAppListener and the negative button to
        // RemindLaterListener. The built dialog is kept in a static field.
        updateDialog = new AlertDialog.Builder(activity).setTitle("New update available!").setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.").setPositiveButton("Update", new RateAppListener(activity)).setNegativeButton("Remind Me Later", new RemindLaterListener()).create();
        updateDialog.setCancelable(true);
        updateDialog.show();
    }
}
