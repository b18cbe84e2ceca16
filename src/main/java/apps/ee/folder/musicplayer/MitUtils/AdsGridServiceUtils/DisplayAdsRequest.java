package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.A;

import d.a.a.t;

import java.util.HashMap;
import java.util.Map;

class DisplayAdsRequest extends A {

    final AdsLoader loader;

    DisplayAdsRequest(AdsLoader loader, int method, String url, t.b_2<String> listener, t.a_2 errorListener) {
        super(method, url, listener, errorListener);

        this.loader = loader;
    }

    /**
     * Body fields are this app's package name and the network country code. TelephonyManager gives
     * an empty string when the country is unknown.
     */
    @Override
    protected Map<String, String> i() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsConstants.PACKAGE_NAME,loader.activity.getPackageName());
        params.put(AdsConstants.COUNTRY,loader.countryCode);
        return params;
    }

    @Override
    public String c() {
        return AdsConstants.CONTENT_TYPE;
    }
}
