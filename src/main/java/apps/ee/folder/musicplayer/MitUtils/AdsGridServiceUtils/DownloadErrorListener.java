package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import d.a.a.t;
import d.a.a.y;

/**
 * Errors from the download request are dropped with no logging or retry.
 */
class DownloadErrorListener implements t.a_2 {
    final AdsLoader loader;
    DownloadErrorListener(AdsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(y error) {}
}
