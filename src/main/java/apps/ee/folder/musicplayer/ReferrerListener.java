/*
 * Stores the referral service's reply body in the Tracker's referrer field; the install extra
 * itself is never stored there.
 */
package apps.ee.folder.musicplayer;

import com.android.volley.Response;

class ReferrerListener implements Response.Listener<String> {
    final Tracker tracker;

    ReferrerListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResponse(String response) {

        tracker.referrer=response;
    }
}
