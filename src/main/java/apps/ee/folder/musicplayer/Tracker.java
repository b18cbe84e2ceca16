/*
 * Receives the Play Store install-referrer broadcast, reads its referrer extra and posts it, along
 * with this app's ID, to a fixed referral endpoint through the shared Volley queue. Other actions
 * are ignored.
 */
package apps.ee.folder.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.AppController;

public class Tracker extends BroadcastReceiver {
    String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
                String referrer = intent.getStringExtra("referrer");
                try {
                    ReferrerRequest r = new ReferrerRequest(this, 1, "http://referral-api.example/appmaster/api/v1/referal_downloads", new ReferrerListener(this),new ReferrerErrorListener(this),referrer);
                    // Relies on AppController's onCreate having run, since getInstance returns the
                    // instance that onCreate sets; the outer catch also covers a failure while
                    // reading the extra.
                    AppController.getInstance().addToRequestQueue(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
