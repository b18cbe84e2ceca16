// Stand-in for the AdMob (Google Mobile Ads) banner AdView: an empty FrameLayout that only
// remembers and logs the ad requests it gets. No ad is ever fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static final String TAG = "AdView(stand-in)";
    private AdRequest lastRequest;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        Log.i(TAG, "banner requested: " + request);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
