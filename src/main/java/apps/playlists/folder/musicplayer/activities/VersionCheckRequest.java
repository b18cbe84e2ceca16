/*
 * Volley string request for the version check. It sends the app's package name and this build's
 * version code as form fields and uses the body content type from AdsConstants. The listeners
 * passed in handle the reply and any error.
 */
package apps.playlists.folder.musicplayer.activities;

import apps.ee.folder.musicplayer.BuildConfig;
import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AdsConstants;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VersionCheckRequest extends StringRequest {
    final SplashActivity splashActivity;

    VersionCheckRequest(SplashActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splashActivity = activity;
    }

    /**
     * Form fields sent with the request are the package name and this build's version code.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        // The package name comes from the splash's activity field, which onCreate sets before
        // checkVersion runs.
        params.put(AdsConstants.PACKAGE_NAME, this.splashActivity.activity.getPackageName());
        params.put(AdsConstants.VERSION_CODE, String.valueOf(BuildConfig.VERSION_CODE));
        return params;
    }

    /**
     * Replaces Volley's default body content type with AdsConstants.CONTENT_TYPE.
     */
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE;
    }
}
