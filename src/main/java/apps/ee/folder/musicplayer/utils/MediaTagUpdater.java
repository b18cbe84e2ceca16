package apps.ee.folder.musicplayer.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaTagUpdater
{

    public MediaTagUpdater()
    {
    }

    /**
     * Writes title, artist and album to the external MediaStore audio row whose _id equals songId.
     * The id goes in as a selection argument. If no row matches, nothing changes.
     */
    public static void updateTags(String title, String artist, String album, long songId, Context context)
    {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        contentResolver.update(uri, values, "_id=?", new String[] {
            String.valueOf(songId)
        });
    }
}
