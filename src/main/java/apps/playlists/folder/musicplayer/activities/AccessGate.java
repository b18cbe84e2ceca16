/*
 * Wraps a single connectivity check, ConnectivityReceiver.isConnected(), in an object built from
 * an Activity, so screens ask this gate before leaving the app for a link.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;

/**
 * Decides whether a screen may send the user out to a web or store link.
 */
public class AccessGate {
    final Activity activity;

    public AccessGate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Links go out only while a network is up, like the screens' other outbound requests.
     */
    public boolean isAllowed() {
        // Evaluated fresh on each call, so the answer follows the network state at the moment of
        // the click.
        return ConnectivityReceiver.isConnected();
    }
}
