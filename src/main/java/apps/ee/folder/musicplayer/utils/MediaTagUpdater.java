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
     * Writes title, artist and album to the external MediaStore audio row whose _id equals l. The
     * id goes in as a selection argument. If no row matches, nothing changes.
     */
    public static void updateTags(String s, String s1, String s2, long l, Context context)
    {
        ContentResolver contentresolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("title", s);
        contentvalues.put("artist", s1);
        contentvalues.put("album", s2);
        contentresolver.update(uri, contentvalues, "_id=?", new String[] {
            String.valueOf(l)
        });
    }
}
