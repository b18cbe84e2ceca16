package apps.ee.folder.musicplayer;

import d.a.a.t;

/**
 * Copies the server's response body into the owning Tracker's referrer field.
 */
class ReferrerListener implements t.b_2<String> {
    final Tracker tracker;

    ReferrerListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(String response) {

        tracker.referrer=response;
    }
}
