package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.toolbox.A;

import d.a.a.t;

import java.util.HashMap;
import java.util.Map;

class DownloadRequest extends A {

    final AdsLoader loader;

    DownloadRequest(AdsLoader loader, int method, String url, t.b_2<String> listener, t.a_2 errorListener) {
        super(method, url, listener, errorListener);

        this.loader = loader;
    }

    /**
     * The only body field is this app's package name. load sends this request only on the first
     * run.
     */
    @Override
    protected Map<String, String> i() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(AdsConstants.PACKAGE_NAME,loader.activity.getPackageName());
        return params;
    }

    @Override
    public String c() {
        return AdsConstants.CONTENT_TYPE;
    }
}
