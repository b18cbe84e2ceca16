/*
 * Sends the app's package name and the loader's country code as a form-encoded body to the
 * display-ads endpoint.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends StringRequest {

    /**
     * Read only in getParams, which Volley calls when it builds the body, so the values are taken
     * at send time rather than at construction.
     */
    final AdsLoader loader;

    DisplayAdsRequest(AdsLoader loader, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.loader = loader;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsConstants.PACKAGE_NAME,loader.activity.getPackageName());
        params.put(AdsConstants.COUNTRY,loader.countryCode);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE;
    }
}
