package apps.ee.folder.musicplayer;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AdsConstants;

import com.android.volley.toolbox.A;

import d.a.a.t;

import java.util.HashMap;
import java.util.Map;

class ReferrerRequest extends A {

    final Tracker owner;

    final String referrerValue;

    ReferrerRequest(Tracker owner, int method, String url, t.b_2<String> listener, t.a_2 errorListener, String referrer) {
        super(method, url, listener, errorListener);

        this.owner = owner;
        this.referrerValue = referrer;
    }

    /**
     * Body fields are the install referrer as from_package_name and this app's id as
     * to_package_name. A null referrer is put into the map unchanged.
     */
    @Override
    protected Map<String, String> i() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsConstants.FROM_PACKAGE_NAME,referrerValue);
        params.put(AdsConstants.TO_PACKAGE_NAME,BuildConfig.APPLICATION_ID);
        return params;
    }

    /**
     * Form-encoded UTF-8, to go with the parameter map above.
     */
    @Override
    public String c() {
        return AdsConstants.CONTENT_TYPE;
    }
}
