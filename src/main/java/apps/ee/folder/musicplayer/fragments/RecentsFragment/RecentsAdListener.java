/*
 * Listens to the recents screen's banner ad. It writes an error-level log entry with a fixed
 * message when the ad loads or fails to load, and does nothing when the ad opens, leaves the app
 * or closes.
 */
package apps.ee.folder.musicplayer.fragments.RecentsFragment;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class RecentsAdListener extends AdListener {
        final RecentsFragment fragment;

        RecentsAdListener(RecentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAdLoaded() {
            Log.e("TAG", "onAdLoaded: loaded");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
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
