/*
 * Banner listener for the artist screen. Both log lines use the tag "TAG" and ignore errorCode, so
 * the log does not show why a load failed.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs banner load success and failure. The fragment reference is stored but never read.
 */
class ArtistAdListener extends AdListener {
    final ArtistFragment fragment;

    ArtistAdListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad" + ": fail");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded" + ": loaded");
    }
}
