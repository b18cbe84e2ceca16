package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import d.a.a.t;
import d.a.a.y;

/**
 * Only logs the error message. The ad lists stay unchanged.
 */
class AdsErrorListener implements t.a_2 {
    final AdsLoader loader;
    AdsErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(y error) {
        Log.e("Error Grid Ads","==>"+error.getMessage());

    }
}
