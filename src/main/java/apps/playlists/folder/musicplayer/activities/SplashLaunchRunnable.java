/*
 * Run by the splash after its delay. It starts HomeActivity, then finishes the splash so that
 * pressing back does not return to it.
 */
package apps.playlists.folder.musicplayer.activities;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final SplashActivity splashActivity;

    SplashLaunchRunnable(SplashActivity activity) {
        this.splashActivity = activity;
    }

    public void run() {
        Intent i = new Intent(this.splashActivity, HomeActivity.class);
        this.splashActivity.startActivity(i);
        this.splashActivity.finish();
    }
}
