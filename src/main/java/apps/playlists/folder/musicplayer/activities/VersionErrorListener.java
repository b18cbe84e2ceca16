/*
 * Error side of the version check. It only logs the Volley error message, so no update dialog
 * appears and the splash carries on as usual.
 */
package apps.playlists.folder.musicplayer.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionErrorListener implements Response.ErrorListener {
    final SplashActivity splashActivity;

    VersionErrorListener(SplashActivity activity) {
        this.splashActivity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
