package apps.ee.folder.musicplayer.fragments.SettingsFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs ad load success and failure. The other callbacks do nothing.
 */
class SettingsAdListener extends AdListener {
    final SettingsFragment fragment;

    SettingsAdListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }

    @Override
    public void onAdLeftApplication() {
        // Code to be executed when the user has left the app.
    }

    @Override
    public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
    }

}
