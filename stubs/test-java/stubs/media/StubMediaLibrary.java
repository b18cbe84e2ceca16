// Stand-in for the device's media library, Robolectric side: points StubMediaProvider at an
// index file, registers it for the "media" authority, and tells Robolectric's MediaPlayer
// shadow about every song (duration, short preparation delay) so the player can prepare/play.
// Call from @Before: Robolectric resets the MediaPlayer shadow's media info between tests.
package stubs.media;

import android.content.ContentUris;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StubMediaLibrary {
    public static final String DEFAULT_INDEX = "stubs/media/index.tsv";
    private static final int PREPARATION_DELAY_MS = 10;

    private StubMediaLibrary() {
    }

    /** Installs the sample library stubs/media/index.tsv of the project directory. */
    public static StubMediaProvider install() {
        return install(new File(System.getProperty("user.dir"), DEFAULT_INDEX).getPath());
    }

    public static StubMediaProvider install(String indexPath) {
        File index = new File(indexPath).getAbsoluteFile();
        List<StubMediaProvider.Song> songs;
        try {
            songs = StubMediaProvider.readIndex(index);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read media index " + index, e);
        }
        System.setProperty(StubMediaProvider.INDEX_PROPERTY, index.getPath());
        StubMediaProvider provider = Robolectric.setupContentProvider(StubMediaProvider.class, "media");
        for (StubMediaProvider.Song song : songs) {
            ShadowMediaPlayer.MediaInfo info =
                    new ShadowMediaPlayer.MediaInfo((int) song.durationMs, PREPARATION_DELAY_MS);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.path), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)), info);
        }
        return provider;
    }
}
