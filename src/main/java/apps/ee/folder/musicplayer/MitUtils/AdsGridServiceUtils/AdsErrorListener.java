/*
 * Handles a failed display-ads request by logging only the Volley error message, so the loader's
 * lists stay as they were and no callback fires.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdsErrorListener implements Response.ErrorListener {
    final AdsLoader loader;
    AdsErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads","==>"+error.getMessage());

    }
}
