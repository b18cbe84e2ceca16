/*
 * Closes the trending-apps screen by calling finish on the held activity when the view it is
 * attached to is clicked.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;
    BackClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
