package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import d.a.a.t;

/**
 * Passes the raw response body to AdsLoader.parseAds.
 */
class AdsResponseListener implements t.b_2<String> {
    final AdsLoader loader;
    AdsResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String response  ) {
        loader.parseAds(response);

    }
}
