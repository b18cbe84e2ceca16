/*
 * Success side of the version check. It parses the reply as JSON and reads the boolean flag into
 * the splash's updateAvailable. It then uses the remind-later flag and the stored date from
 * preferences to decide whether to show the update dialog.
 */
package apps.playlists.folder.musicplayer.activities;

import android.util.Log;

import apps.ee.folder.musicplayer.PrefsManager;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

class VersionResponseListener implements Response.Listener<String> {
    final SplashActivity splashActivity;

    VersionResponseListener(SplashActivity activity) {
        this.splashActivity = activity;
    }

    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-boolean flag throws JSONException, which is only printed, so no
            // dialog appears.
            this.splashActivity.updateAvailable = jsonObject.getBoolean("flag");
            this.splashActivity.remindLater = PrefsManager.getInstance().getBoolean(AppConstants.REMIND_LATER_KEY);
            // A missing date reads as 0, so once remind-later is set with no stored date, the wait
            // has already passed.
            long dateFirstLaunch = PrefsManager.getInstance().getLong(AppConstants.DATE_FIRST_LAUNCH_KEY, 0);
            Log.e("TAG", "onCreate: " + this.splashActivity.updateAvailable);
            if (this.splashActivity.updateAvailable) {
                if (this.splashActivity.remindLater.booleanValue()) {
                    // After "remind me later" the dialog comes back once seven days have passed
                    if (System.currentTimeMillis() >= dateFirstLaunch + TimeUnit.DAYS.toMillis(SplashActivity.REMIND_INTERVAL_DAYS)) {
                        SplashActivity.showUpdateDialog(this.splashActivity.activity);
                    }
                } else {
                    // Without remind-later, every reply that reports an update shows the dialog.
                    SplashActivity.showUpdateDialog(this.splashActivity.activity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
