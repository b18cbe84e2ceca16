// Stand-in for the device's media library (the MediaStore "media" content provider), audio part.
// Serves MediaStore.Audio.Media rows read from a tab-separated index file named by the system
// property "stub.media.index":  _id  title  artist  album  relative-file-path  duration_ms
// (paths relative to the index file's folder; lines starting with # are ignored).
// Tag edits made through update() are kept in memory and show up in later queries.
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StubMediaProvider extends ContentProvider {
    public static final String INDEX_PROPERTY = "stub.media.index";
    private static final String TAG = "StubMediaProvider";
    private static final String[] ALL_COLUMNS = {
            "_id", "title", "artist", "album", "_data", "duration", "is_music",
            "album_id", "artist_id", "_display_name", "mime_type", "size", "date_added"};

    /** One song of the index. title/artist/album can change through update(). */
    public static class Song {
        public final long id;
        public String title;
        public String artist;
        public String album;
        public final String path;
        public final long durationMs;

        Song(long id, String title, String artist, String album, String path, long durationMs) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.path = path;
            this.durationMs = durationMs;
        }
    }

    private String loadedIndex;
    private List<Song> songs = new ArrayList<Song>();

    /** Reads an index file; relative song paths are resolved against its folder. */
    public static List<Song> readIndex(File index) throws IOException {
        List<Song> out = new ArrayList<Song>();
        File dir = index.getAbsoluteFile().getParentFile();
        BufferedReader in = new BufferedReader(
                new InputStreamReader(new FileInputStream(index), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t", -1);
                if (f.length < 6) {
                    Log.w(TAG, "skipping short index line: " + line);
                    continue;
                }
                File file = new File(f[4].trim());
                if (!file.isAbsolute()) {
                    file = new File(dir, f[4].trim());
                }
                String path = file.toPath().normalize().toString();
                out.add(new Song(Long.parseLong(f[0].trim()), f[1], f[2], f[3], path,
                        Long.parseLong(f[5].trim())));
            }
        } finally {
            in.close();
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized List<Song> songs() {
        String index = System.getProperty(INDEX_PROPERTY);
        if (index == null || index.equals(loadedIndex)) {
            return songs;
        }
        try {
            songs = readIndex(new File(index));
        } catch (IOException e) {
            Log.e(TAG, "cannot read media index " + index, e);
            songs = new ArrayList<Song>();
        }
        loadedIndex = index;
        return songs;
    }

    /** The _id a uri or selection asks for, or null for "all rows". */
    private static Long requestedId(Uri uri, String selection, String[] args) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            return Long.valueOf(last);
        }
        if (selection == null) {
            return null;
        }
        String s = selection.replaceAll("\\s+", "");
        if (s.equals("_id=?") && args != null && args.length > 0) {
            return Long.valueOf(args[0].trim());
        }
        if (s.matches("_id=\\d+")) {
            return Long.valueOf(s.substring(4));
        }
        return null;
    }

    private static boolean isIdSelection(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        return (last != null && last.matches("\\d+"))
                || (selection != null && selection.replaceAll("\\s+", "").matches("_id=(\\?|\\d+)"));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? ALL_COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        Long id = requestedId(uri, selection, selectionArgs);
        boolean byId = isIdSelection(uri, selection);
        for (Song song : songs()) {
            if (byId && (id == null || song.id != id)) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(song, columns[i]);
            }
            cursor.addRow(row);
        }
        if (getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    private static long nameId(String name) {
        return name == null ? 0 : (name.hashCode() & 0x7fffffffL);
    }

    private static Object value(Song song, String column) {
        File file = new File(song.path);
        if ("_id".equals(column)) return song.id;
        if ("title".equals(column)) return song.title;
        if ("artist".equals(column)) return song.artist;
        if ("album".equals(column)) return song.album;
        if ("_data".equals(column)) return song.path;
        if ("duration".equals(column)) return song.durationMs;
        if ("is_music".equals(column)) return 1;
        if ("album_id".equals(column)) return nameId(song.album);
        if ("artist_id".equals(column)) return nameId(song.artist);
        if ("_display_name".equals(column)) return file.getName();
        if ("mime_type".equals(column)) return "audio/mpeg";
        if ("size".equals(column)) return file.length();
        if ("date_added".equals(column)) return file.lastModified() / 1000;
        return null;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        if (!isIdSelection(uri, selection)) {
            Log.w(TAG, "update only supports _id selections, got: " + selection);
            return 0;
        }
        Long id = requestedId(uri, selection, selectionArgs);
        int count = 0;
        for (Song song : songs()) {
            if (id != null && song.id == id) {
                if (values.containsKey("title")) song.title = values.getAsString("title");
                if (values.containsKey("artist")) song.artist = values.getAsString("artist");
                if (values.containsKey("album")) song.album = values.getAsString("album");
                count++;
            }
        }
        if (count > 0 && getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
