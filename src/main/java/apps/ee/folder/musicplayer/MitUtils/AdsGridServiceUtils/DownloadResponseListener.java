/*
 * Stores the raw download_app reply body in the loader's downloadResult field, replacing its
 * empty-string default.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

class DownloadResponseListener implements Response.Listener<String> {
    final AdsLoader loader;
    DownloadResponseListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        loader.downloadResult = response;
    }
}
