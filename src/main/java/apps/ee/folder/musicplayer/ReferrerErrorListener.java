package apps.ee.folder.musicplayer;

import d.a.a.t;
import d.a.a.y;

/**
 * Errors from the referrer request are dropped with no logging or retry.
 */
class ReferrerErrorListener implements t.a_2 {
    final Tracker tracker;

    ReferrerErrorListener(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void a(y error) {
    }
}
