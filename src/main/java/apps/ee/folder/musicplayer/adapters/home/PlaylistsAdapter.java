/*
 * Home row of saved playlists, each held as an Album. A card's art depends only on the playlist's
 * first track, and its text is the playlist title.
 */
package apps.ee.folder.musicplayer.adapters.home;

import android.content.Context;

import java.util.List;

import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.QueueItem;

/**
 * The home screen's saved playlists row: each playlist shows the art of its first track, or the
 * default art when it is empty or starts with a remote track.
 */
public class PlaylistsAdapter extends HomeRowAdapter<Album> {

    public PlaylistsAdapter(List<Album> playlists, Context context) {
        super(playlists, context);
    }

    @Override
    String artPath(Album playlist) {
        // The isEmpty check guards get(0), so first is null only for an empty playlist.
        QueueItem first = playlist.getTracks().isEmpty() ? null : playlist.getTracks().get(0);
        // isSelected marks a local item, the only kind with a file to read art from.
        return first != null && first.isSelected() ? first.getSong().getFilePath() : null;
    }

    @Override
    String title(Album playlist) {
        return playlist.getTitle();
    }
}
