/*
 * Listens to the folder screen's banner ad and only writes error-level log lines when it loads or
 * fails; the open, leave-application and close events are ignored.
 */
package apps.ee.folder.musicplayer.fragments.AllFoldersFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FolderAdListener extends AdListener
    {
        final FolderFragment fragment;

        FolderAdListener(FolderFragment fragment)
        {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onAdLoaded() {
            Log.e("TAG", "onAdLoaded: loaded");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The errorCode is not logged, so every failure gives the same message.
            Log.e("TAG", "onAdFailedToLoad: fail");
        }

        @Override
        public void onAdOpened() {


        }

        @Override
        public void onAdLeftApplication() {


        }

        @Override
        public void onAdClosed() {

        }
    }
