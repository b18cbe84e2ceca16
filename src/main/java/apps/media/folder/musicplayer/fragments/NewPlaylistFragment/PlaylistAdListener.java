/*
 * Banner ad callbacks for the playlist screen: a failed load and a successful load are each logged
 * under tag "TAG", and the other events do nothing.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class PlaylistAdListener extends AdListener {

    final NewPlaylistFragment fragment;
    PlaylistAdListener(NewPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: "+"fail" );
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: "+"loaded" );
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
