/*
 * Logs ad load success and failure at error level under the tag "TAG"; the open, close and
 * leave-application callbacks do nothing.
 */
package apps.ee.folder.musicplayer.fragments.EditSongFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class EditSongAdListener extends AdListener {
    final EditLocalSongFragment fragment;

    EditSongAdListener(EditLocalSongFragment editLocalSongFragment) {
        this.fragment = editLocalSongFragment;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only a fixed message is logged, so errorCode does not appear.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
    }
}
