/*
 * Ignores a failed referral report, leaving the tracker's referrer field unchanged.
 */
package apps.ee.folder.musicplayer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReferrerErrorListener implements Response.ErrorListener {
    final Tracker tracker;

    ReferrerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
