/*
 * Tests the local music screen and its songs, albums and artists tabs against the stub media
 * library. These are the default five songs, or a small index installed in a temporary folder. The
 * tests check sort order, playing and queueing from lists and sheets, and the empty-library texts.
 * openLocalMusic starts home and opens the local screen, and must run before any lookup. It can
 * run again after a new index is installed so the screen reads it. titles and texts turn the
 * static queue and a laid-out list into string lists, so an order is compared in one assertion.
 */
package apps.ee.folder.musicplayer;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import stubs.media.StubMediaLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {
    HomeActivity home;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
    }

    void openLocalMusic() throws Exception {
        home = AppTestSupport.startHome().get();
        home.findViewById(R.id.home_local_icon).performClick();
        AppTestSupport.idle(1000);
    }

    @Test
    public void localMusicListsTheLibrarySortedAndATapPlaysAfterTheCurrentSong() throws Exception {
        openLocalMusic();
        RecyclerView songs = home.findViewById(R.id.localMusicList);
        // Songs are sorted by title. The artist line of the first row shows its artist.
        assertEquals(Arrays.asList("Blue Stand-in", "First Riff", "Last Call", "Second Riff", "Soft Brushes"),
                texts(songs, R.id.title_2));
        assertEquals("Quiet Trio", texts(songs, R.id.url_2).get(0));

        // Play all queues all five songs in list order and starts the first, leaving queuePosition
        // at 0.
        home.findViewById(R.id.play_all_fab_local).performClick();
        AppTestSupport.idle(500);
        assertEquals(5, HomeActivity.playQueue.getTracks().size());
        assertEquals("Blue Stand-in", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // Tapping row 4 while the queue plays does not replace the queue. It inserts Soft Brushes
        // right after the current song, at index 1, moves queuePosition there and plays it. The
        // old second song, First Riff, shifts to index 2.
        AppTestSupport.touchRow(songs, 4, false);
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Blue Stand-in", "Soft Brushes", "First Riff"), titles(3));
        assertEquals(1, HomeActivity.queuePosition);
        assertEquals("Soft Brushes", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        TabLayout tabs = home.findViewById(R.id.local_tabs);
        tabs.getTabAt(1).select();
        AppTestSupport.idle(500);
        RecyclerView albums = home.findViewById(R.id.albums_recycler);
        // Albums show as a two-column grid, with each cell's count taken from the album's songs: 3
        // for Late Set and 2 for Loud Samples.
        assertEquals(2, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Late Set", "Loud Samples"), texts(albums, R.id.local_album_cell_name));
        assertEquals(Arrays.asList("3 Songs", "2 Songs"), texts(albums, R.id.local_album_cell_count));
        tabs.getTabAt(2).select();
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Quiet Trio", "The Placeholders"), texts(home.findViewById(R.id.artists_recycler), R.id.title_2));
    }

    @Test
    public void anAlbumOpensItsSongsAndPlaysOrQueuesThem() throws Exception {
        openLocalMusic();
        ((TabLayout) home.findViewById(R.id.local_tabs)).getTabAt(1).select();
        AppTestSupport.idle(500);
        // Opening an album adds the "album" fragment, which the back button later removes.
        AppTestSupport.touchRow(home.findViewById(R.id.albums_recycler), 0, false);
        AppTestSupport.idle(1000);
        assertEquals("Late Set", ((TextView) home.findViewById(R.id.album_title)).getText().toString());
        RecyclerView songs = home.findViewById(R.id.album_recycler);
        assertEquals(Arrays.asList("Blue Stand-in", "Last Call", "Soft Brushes"), texts(songs, R.id.title_2));

        // Play album replaces the queue with just the album's three songs, in the order shown.
        home.findViewById(R.id.album_play_fab).performClick();
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Blue Stand-in", "Last Call", "Soft Brushes"), titles(3));
        assertEquals(3, HomeActivity.playQueue.getTracks().size());
        assertEquals("Blue Stand-in", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        // Adding the album appends the same three songs, which makes six, and leaves queuePosition
        // on the playing song at 0. The check runs without an idle, so this happens during the
        // click.
        home.findViewById(R.id.add_album_to_queue_icon).performClick();
        assertEquals(6, HomeActivity.playQueue.getTracks().size());
        assertEquals("Added to queue", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HomeActivity.queuePosition);

        // As on the main list, a tap inserts the song at queuePosition + 1. Here that is Soft
        // Brushes at index 1, which pushes Last Call to index 2.
        AppTestSupport.touchRow(songs, 2, false);
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Blue Stand-in", "Soft Brushes", "Last Call"), titles(3));
        assertEquals("Soft Brushes", PlayerFragment.currentSong.getTitle());

        home.findViewById(R.id.album_back_btn).performClick();
        AppTestSupport.idle(500);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("album"));

        ((TabLayout) home.findViewById(R.id.local_tabs)).getTabAt(2).select();
        AppTestSupport.idle(500);
        // An artist row opens the same detail layout as an album, with the artist's name and song
        // count.
        AppTestSupport.touchRow(home.findViewById(R.id.artists_recycler), 1, false);
        AppTestSupport.idle(1000);
        assertEquals("The Placeholders", ((TextView) home.findViewById(R.id.album_title)).getText().toString());
        assertEquals("2 Songs", ((TextView) home.findViewById(R.id.album_tracks_text)).getText().toString());
    }

    @Test
    public void longPressSheetQueuesTheSongAndATapAfterTheQueueStoppedGoesToTheEnd() throws Exception {
        openLocalMusic();
        RecyclerView songs = home.findViewById(R.id.localMusicList);
        home.findViewById(R.id.play_all_fab_local).performClick();
        AppTestSupport.idle(500);

        AppTestSupport.touchRow(songs, 2, true);
        AppTestSupport.idle(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Last Call", ((TextView) sheet.findViewById(R.id.sheet_header)).getText().toString());
        sheet.findViewById(R.id.sheet_play_next).performClick();
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Blue Stand-in", "Last Call", "First Riff"), titles(3));
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals("Blue Stand-in", PlayerFragment.currentSong.getTitle());
        assertFalse(sheet.isShowing());

        AppTestSupport.touchRow(songs, 3, true);
        AppTestSupport.idle(500);
        // Add to queue appends at the end. The queue was five plus one from play next, so Second
        // Riff lands at index 6 and the queue holds seven.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_add_to_queue).performClick();
        assertEquals(7, HomeActivity.playQueue.getTracks().size());
        assertEquals("Second Riff", HomeActivity.playQueue.getTracks().get(6).getSong().getTitle());

        // After the player is dismissed nothing plays, so a tap no longer inserts after the
        // current song. It appends First Riff as the eighth item, at index 7, and plays from
        // there.
        home.findViewById(R.id.player_dismiss).performClick();
        AppTestSupport.idle(500);
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        AppTestSupport.touchRow(songs, 1, false);
        AppTestSupport.idle(500);
        assertEquals(8, HomeActivity.playQueue.getTracks().size());
        assertEquals(7, HomeActivity.queuePosition);
        assertEquals("First Riff", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void albumsAndArtistsAreSortedByNameAndAnEmptyLibraryShowsTheEmptyTexts() throws Exception {
        File index = folder.newFile("index.tsv");
        // Two songs whose artists and albums sort in the opposite order to their ids: song 1 has
        // artist Zed and album Zulu, song 2 has artist Abe and album Alto. Seeing Alto and Abe
        // first shows the tabs sort by name and not by id.
        Files.write(index.toPath(), "1\tA Song\tZed\tZulu\ta.mp3\t1000\n2\tB Song\tAbe\tAlto\tb.mp3\t1000\n".getBytes());
        StubMediaLibrary.install(index.getPath());
        openLocalMusic();
        TabLayout tabs = home.findViewById(R.id.local_tabs);
        tabs.getTabAt(1).select();
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Alto", "Zulu"), texts(home.findViewById(R.id.albums_recycler), R.id.local_album_cell_name));
        tabs.getTabAt(2).select();
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("Abe", "Zed"), texts(home.findViewById(R.id.artists_recycler), R.id.title_2));

        // An empty index gives an empty library. The song list is hidden, the empty text shows,
        // and play all is invisible and does nothing when clicked, so the queue stays empty.
        StubMediaLibrary.install(folder.newFile("empty.tsv").getPath());
        openLocalMusic();
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_nofound_song_fragment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.localMusicList).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.play_all_fab_local).getVisibility());
        home.findViewById(R.id.play_all_fab_local).performClick();
        assertEquals(0, HomeActivity.playQueue.getTracks().size());
        // The tabs are looked up again because openLocalMusic started a new home, and the old
        // reference belongs to the previous activity.
        tabs = home.findViewById(R.id.local_tabs);
        tabs.getTabAt(1).select();
        AppTestSupport.idle(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_nofound_album_fragment).getVisibility());
        tabs.getTabAt(2).select();
        AppTestSupport.idle(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_nofound_artist_fragment).getVisibility());
    }

    static List<String> titles(int n) {
        List<String> out = new ArrayList<>();
        // subList requires at least n queued items, so a shorter queue throws instead of returning
        // fewer titles.
        for (QueueItem item : HomeActivity.playQueue.getTracks().subList(0, n)) {
            out.add(item.getSong().getTitle());
        }
        return out;
    }

    static List<String> texts(RecyclerView list, int id) {
        // Lays the list out at 480x800 and reads every adapter position. findViewByPosition
        // returns only attached rows, so this works only for lists whose rows all fit in that
        // area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(id)).getText().toString());
        }
        return out;
    }
}
