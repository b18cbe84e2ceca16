package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import d.a.a.t;

/**
 * Stores the response in downloadResult, replacing its initial empty string.
 */
class DownloadResponseListener implements t.b_2<String> {
    final AdsLoader loader;
    DownloadResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(String response) {
        loader.downloadResult = response;
    }
}
