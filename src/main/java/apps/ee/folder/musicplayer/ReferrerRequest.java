/*
 * Builds a form-encoded POST body that reports an install referral: the referrer value from the
 * install broadcast is sent as the source package, and this app's application ID as the target.
 */
package apps.ee.folder.musicplayer;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AdsConstants;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class ReferrerRequest extends StringRequest {

    final Tracker owner;

    final String referrerValue;

    ReferrerRequest(Tracker owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String referrer) {
        super(method, url, listener, errorListener);

        this.owner = owner;
        this.referrerValue = referrer;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsConstants.FROM_PACKAGE_NAME,referrerValue);
        // Taken from BuildConfig when the app is compiled, so it names this build's application ID
        // whatever context is running.
        params.put(AdsConstants.TO_PACKAGE_NAME,BuildConfig.APPLICATION_ID);
        return params;
    }

    @Override
    public String getBodyContentType() {
        return AdsConstants.CONTENT_TYPE;
    }
}
