/*
 * Home row of recently played queue items, which can be local songs or remote tracks. isSelected
 * picks which half of each QueueItem holds the data.
 */
package apps.ee.folder.musicplayer.adapters.home;

import android.content.Context;

import java.util.List;

import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * The home screen's recents row: local songs show their art, remote tracks the default art.
 */
public class RecentsAdapter extends HomeRowAdapter<QueueItem> {

    public RecentsAdapter(List<QueueItem> items, Context context) {
        super(items, context);
    }

    @Override
    String artPath(QueueItem item) {
        return item.isSelected() ? item.getSong().getFilePath() : null;
    }

    @Override
    String title(QueueItem item) {
        // A remote item's title comes from its RemoteSong, because only local items carry a
        // SongInfo.
        return item.isSelected() ? item.getSong().getTitle() : item.getRemote().getTitle();
    }
}
