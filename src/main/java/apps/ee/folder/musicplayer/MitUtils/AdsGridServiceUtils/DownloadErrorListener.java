/*
 * Ignores a failed download_app request, so downloadResult keeps its previous value and no retry
 * or log follows.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadErrorListener implements Response.ErrorListener {
    final AdsLoader loader;
    DownloadErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
