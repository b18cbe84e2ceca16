/*
 * Loads a native library on first use and exposes the native call that AdsLoader uses to get its
 * service base URL.
 */
package apps.ee.folder.musicplayer.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    Context context;
    static {
        System.loadLibrary("MakSekure");
    }
    public LoadMakSekure(Context context) {
        this.context = context;
    }

    public native String MitAdsService();

}
