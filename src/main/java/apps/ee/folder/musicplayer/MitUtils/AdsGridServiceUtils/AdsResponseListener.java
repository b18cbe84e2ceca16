/*
 * Passes each successful display-ads reply body to the loader's parseAds, which fills the lists
 * and notifies the listener.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class AdsResponseListener implements Response.Listener<String> {
    final AdsLoader loader;
    AdsResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response  ) {
        loader.parseAds(response);

    }
}
