/*
 * Shows a track's embedded picture in an ImageView. display first checks a static LruCache keyed
 * by file path. On a miss it decodes the picture through readArt and caches the result, then sets
 * the bitmap or the default drawable. The read runs on the calling thread, so a miss blocks that
 * thread while the file is opened and decoded. Files with no picture are never cached, so every
 * display of such a file reads it again.
 */
package apps.ee.folder.musicplayer.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.LruCache;
import android.widget.ImageView;

import apps.ee.folder.musicplayer.R;

/**
 * Shows the album art embedded in an audio file, keeping decoded pictures in a cache shared by all
 * loaders; files without a picture show the default art.
 */
public class ImageLoader {

    /**
     * LruCache without a sizeOf override counts entries, so this holds up to 64 bitmaps whatever
     * their pixel size, evicting the least recently used; being static, every ImageLoader shares
     * it.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<>(64);

    final Context context;
    /**
     * Which screen uses this loader ("folder", "all_playlist").
     */
    public String artMode;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void display(String path, ImageView imageView) {
        // A null path skips the lookup, because LruCache.get throws on a null key.
        Bitmap art = path == null ? null : cache.get(path);
        if (art == null && path != null) {
            art = readArt(path);
            if (art != null) {
                // Only successful decodes are stored, so a failed or missing picture is retried on
                // the next display.
                cache.put(path, art);
            }
        }
        if (art != null) {
            imageView.setImageBitmap(art);
        } else {
            imageView.setImageResource(R.drawable.ic_defaultmusic);
        }
    }

    /**
     * Returns null when the file has no embedded picture, cannot be opened, or its bytes do not
     * decode, since BitmapFactory.decodeByteArray yields null for undecodable data.
     */
    private static Bitmap readArt(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (Exception e) {
            return null;
        } finally {
            // Release runs on every path, and its own exceptions are swallowed so they cannot
            // replace the returned bitmap.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
