/*
 * Receives banner ad callbacks for the folder screen and logs only two of them, a failed load and
 * a successful load, at error level under the tag "TAG"; the error code is not logged.
 */
package apps.ee.folder.musicplayer.fragments.FolderContentFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FolderAdListener extends AdListener{
    final FolderContentFragment fragment;
    FolderAdListener(FolderContentFragment folderContentFragment)
    {
        fragment = folderContentFragment;
    }
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG","onAdFailedToLoad"+": fail");
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG","onAdLoaded"+": loaded");
    }
}
