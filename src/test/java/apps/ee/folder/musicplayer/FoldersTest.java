/*
 * Tests the folders screen: the library's songs grouped into folders, a folder's detail page, its
 * play-all and add-to-queue actions, taps and long presses on its songs, and same-named folders in
 * different places. Each test starts in a fresh process and opens the folder list through
 * openFolders, which also sets the home field that later lookups use. queue flattens the static
 * play queue into one string so that a whole order is checked in a single assertion. For example,
 * two queued songs give "First Riff;Second Riff;".
 */
package apps.ee.folder.musicplayer;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import stubs.media.StubMediaLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    /**
     * Gives each test its own directory for the files and index that the stub library reads. The
     * rule removes the directory after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
    }

    /** The titles of the play queue, joined by ";". */
    static String queue() {
        StringBuilder titles = new StringBuilder();
        for (QueueItem item : HomeActivity.playQueue.getTracks()) {
            // Every title is followed by ';', the last one included, so an empty queue yields an
            // empty string.
            titles.append(item.getSong().getTitle()).append(';');
        }
        return titles.toString();
    }

    /** Opens All folders from the home screen and returns its list. */
    RecyclerView openFolders() throws Exception {
        // Must be the first step of a test, because it assigns home, which every later lookup in
        // that test reads.
        home = AppTestSupport.startHome().get();
        home.findViewById(R.id.home_folders_icon).performClick();
        AppTestSupport.idle(500);
        return home.findViewById(R.id.all_folders_recycler);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void foldersOfTheLibraryAndAFoldersPlayAllAndQueue() throws Exception {
        RecyclerView folders = openFolders();
        assertEquals(2, folders.getAdapter().getItemCount());
        // A fixed 480x800 layout attaches both folder rows, so findViewByPosition can return them
        // by position.
        folders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 480, 800);
        assertEquals("Jazz", text(folders.getLayoutManager().findViewByPosition(0), R.id.playlist_name));
        assertEquals("Rock", text(folders.getLayoutManager().findViewByPosition(1), R.id.playlist_name));
        // A row recycled from Jazz's three songs to Rock's two keeps none of Jazz's extras.
        RecyclerView.ViewHolder row = folders.getAdapter().createViewHolder(folders, 0);
        folders.getAdapter().bindViewHolder(row, 0);
        folders.getAdapter().bindViewHolder(row, 1);
        assertEquals("Second Riff", text(row.itemView, R.id.name2));
        assertEquals("", text(row.itemView, R.id.name3));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.name5).getVisibility());
        // A short tap (false) on the Rock row opens its detail page. Its "2 Songs" count follows
        // from the folder's two songs.
        AppTestSupport.touchRow(folders, 1, false);
        AppTestSupport.idle(500);
        assertEquals("Rock", ((TextView) home.findViewById(R.id.folder_title)).getText().toString());
        assertEquals("2 Songs", ((TextView) home.findViewById(R.id.folder_tracks_text)).getText().toString());

        // Play all replaces the queue with the folder's songs in order and starts the first of
        // them.
        home.findViewById(R.id.folder_play_all_fab).performClick();
        AppTestSupport.idle(500);
        assertEquals("First Riff;Second Riff;", queue());
        assertEquals("First Riff", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        // Adding the folder again appends the same two songs, so duplicates are kept and the queue
        // grows to four. There is no idle before the checks, so the append and the toast both
        // happen during the click itself.
        home.findViewById(R.id.add_folder_to_queue_icon).performClick();
        assertEquals("First Riff;Second Riff;First Riff;Second Riff;", queue());
        assertEquals("Added to queue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFoldersSongPlaysOnTapAndLongPressOpensItsSheet() throws Exception {
        AppTestSupport.touchRow(openFolders(), 0, false);
        AppTestSupport.idle(500);
        RecyclerView songs = home.findViewById(R.id.folder_content_recycler);
        // Tapping Jazz's row 2 when nothing is queued leaves a queue that holds only that song.
        AppTestSupport.touchRow(songs, 2, false);
        AppTestSupport.idle(500);
        assertEquals("Soft Brushes;", queue());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        AppTestSupport.touchRow(songs, 0, true);
        // Long-pressing a folder song opens the general sheet, where the extra option used for tag
        // editing on the local list is hidden.
        View sheet = home.getSupportFragmentManager().findFragmentByTag("general_bottom_sheet_dialog").getView();
        assertEquals("Blue Stand-in", text(sheet, R.id.sheet_header));
        assertEquals(View.GONE, sheet.findViewById(R.id.sheet_extra_option).getVisibility());
        // Play next inserts the song after the current one without changing what plays.
        sheet.findViewById(R.id.sheet_play_next).performClick();
        AppTestSupport.idle(500);
        assertEquals("Soft Brushes;Blue Stand-in;", queue());
        assertEquals("Soft Brushes", PlayerFragment.currentSong.getTitle());

        // A tap while Soft Brushes is current inserts Last Call at position 1, ahead of the song
        // queued by play next, and moves queuePosition to it. The queue grows from two items to
        // three.
        AppTestSupport.touchRow(songs, 1, false);
        AppTestSupport.idle(500);
        assertEquals("Soft Brushes;Last Call;Blue Stand-in;", queue());
        assertEquals(1, HomeActivity.queuePosition);
        assertEquals("Last Call", PlayerFragment.currentSong.getTitle());

        AppTestSupport.touchRow(songs, 1, true);
        home.getSupportFragmentManager().findFragmentByTag("general_bottom_sheet_dialog").getView()
                .findViewById(R.id.sheet_add_to_playlist).performClick();
        AppTestSupport.idle(500);
        // Add to playlist opens a dialog rather than a tagged fragment, so it is found as the
        // latest dialog and recognised by its list view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.add_to_playlist_list));
    }

    @Test
    public void foldersOfTheSameNameInDifferentPlacesStayApart() throws Exception {
        // Creates two folders that are both named CD1, one under a and one under b, each holding a
        // single file.
        for (String dir : new String[]{"a/CD1", "b/CD1"}) {
            new File(tmp.getRoot(), dir).mkdirs();
            new File(tmp.getRoot(), dir + "/x.mp3").createNewFile();
        }
        File index = tmp.newFile("index.tsv");
        // Each index line holds tab-separated fields: id, title, artist, album, a path relative to
        // the temporary root, and one more field. Here there is one song in each CD1 folder.
        Files.write(index.toPath(), Arrays.asList("1\tOne\tA\tAl\ta/CD1/x.mp3\t1000", "2\tTwo\tB\tBl\tb/CD1/x.mp3\t1000"));
        // The index is installed before openFolders, so the home screen reads only these two
        // songs.
        StubMediaLibrary.install(index.getPath());

        openFolders();
        // Two playlists that share the name CD1 show that the folders are kept apart by where they
        // are, not merged by name. Each one holds its single song.
        assertEquals(2, HomeActivity.playlistCollection.getPlaylists().size());
        assertEquals("CD1", HomeActivity.playlistCollection.getPlaylists().get(0).getName());
        assertEquals("One", HomeActivity.playlistCollection.getPlaylists().get(0).getSongs().get(0).getTitle());
        assertEquals(1, HomeActivity.playlistCollection.getPlaylists().get(1).getSongs().size());
    }
}
