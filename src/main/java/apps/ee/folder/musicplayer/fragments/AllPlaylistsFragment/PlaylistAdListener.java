/*
 * Listens to the playlists screen's banner ad and only writes error-level log lines when it loads
 * or fails; the open, leave-application and close events are ignored.
 */
package apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class PlaylistAdListener extends AdListener
    {
        final AllPlaylistsFragment fragment;

        PlaylistAdListener(AllPlaylistsFragment fragment)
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
            // The errorCode is dropped, so all failures produce the same message.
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
