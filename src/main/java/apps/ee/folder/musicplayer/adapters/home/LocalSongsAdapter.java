/*
 * Home row of local songs. Each card's art source is the song's own audio file, and its text is
 * the song's title.
 */
package apps.ee.folder.musicplayer.adapters.home;

import android.content.Context;

import java.util.List;

import apps.ee.folder.musicplayer.model.SongInfo;

/**
 * The home screen's local songs row.
 */
public class LocalSongsAdapter extends HomeRowAdapter<SongInfo> {

    public LocalSongsAdapter(List<SongInfo> songs, Context context) {
        super(songs, context);
    }

    @Override
    String artPath(SongInfo song) {
        // The file path is passed straight to ImageLoader as the art source.
        return song.getFilePath();
    }

    @Override
    String title(SongInfo song) {
        return song.getTitle();
    }
}
