/*
 * Sends a form-encoded body carrying only the app's package name, for AdsLoader's first-run
 * download_app call.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class DownloadRequest extends StringRequest {

    final AdsLoader loader;

    DownloadRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.loader = loader;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike the display-ads request, this body carries no country code.
        params.put(AdsConstants.PACKAGE_NAME,loader.activity.getPackageName());
        return params;
    }

    @Override
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE;
    }
}
