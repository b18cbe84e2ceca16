package apps.playlists.folder.musicplayer.activities;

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
     * Form fields sent with the request are the package name and a version code that is always
     * "1". The code is not read from the installed app.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("package_name", this.splashActivity.activity.getPackageName());
        params.put("version_code", String.valueOf(1));
        return params;
    }

    /**
     * Declares the body as URL-encoded form data in UTF-8, matching the fields above.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
