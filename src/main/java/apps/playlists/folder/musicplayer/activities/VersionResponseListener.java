package apps.playlists.folder.musicplayer.activities;

import android.util.Log;

import apps.ee.folder.musicplayer.PrefsManager;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseListener implements Response.Listener<String> {
    final SplashActivity splashActivity;

    VersionResponseListener(SplashActivity activity) {
        this.splashActivity = activity;
    }

    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            // A missing or non-boolean "flag" throws JSONException. It is logged and no dialog
            // appears.
            JSONObject jsonObject = new JSONObject(response);
            this.splashActivity.updateAvailable = jsonObject.getBoolean("flag");
            this.splashActivity.remindLater = PrefsManager.getInstance().getBoolean("is_remind_me_later");
            // A missing date reads as 0, so with the remind flag set the wait is already over.
            Long dateFirstLaunch = PrefsManager.getInstance().getLong("date_first_launch", 0);
            Log.e("TAG", "onCreate: " + this.splashActivity.updateAvailable);
            if (this.splashActivity.updateAvailable) {
                // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week.
                if (this.splashActivity.remindLater.booleanValue()) {
                    // After "remind me later" the dialog comes back once seven days have passed
                    if (System.currentTimeMillis() >= dateFirstLaunch.longValue() + 604800000) {
                        SplashActivity.showUpdateDialog(this.splashActivity.activity);
                    }
                } else {
                    SplashActivity.showUpdateDialog(this.splashActivity.activity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
