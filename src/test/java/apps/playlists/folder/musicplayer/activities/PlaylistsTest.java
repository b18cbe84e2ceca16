/*
 * Robolectric tests walk through the playlist screens of HomeActivity: creating a playlist from
 * picked songs, opening and playing it, and renaming, queueing, playing and deleting through the
 * All playlists popup. They also cover adding songs from the local song sheet and the player menu,
 * and saving the queue. Playlists are read back through titles(), which flattens
 * HomeActivity.albumList into one string. Persistence is checked with restart, which waits until
 * the playlists JSON under PLAYLISTS_KEY equals an expected string before it destroys the activity
 * and starts a new one.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apps.ee.folder.musicplayer.AppTestSupport;
import apps.ee.folder.musicplayer.PrefsManager;
import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.AlbumList;
import apps.ee.folder.musicplayer.model.QueueItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Playlists created, viewed, played, renamed, deleted, filled from songs and the queue, and
 * kept across a restart of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * start replaces both fields, so after a restart they point at the new activity.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
        start();
    }

    void start() throws Exception {
        controller = AppTestSupport.startHome();
        home = controller.get();
    }

    /** Waits for the playlists save, then destroys the home screen and starts a new one. */
    void restart(final String saved) throws Exception {
        // Polling the stored JSON makes destroy wait for the save; otherwise the new activity
        // could load older playlists.
        AppTestSupport.waitFor(() -> saved.equals(PrefsManager.getInstance().getString(HomeActivity.PLAYLISTS_KEY)));
        controller.pause().stop().destroy();
        start();
    }

    View section(String tag) {
        AppTestSupport.idle(100);
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment gives null, so a test can check that a screen closed with
        // assertNull(section(tag)).
        return fragment == null ? null : fragment.getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Each playlist becomes "Name:" followed by " title" for every track and then ";", in
     * albumList order. For example, "Mix" holding Second Riff and First Riff gives "Mix: Second
     * Riff First Riff;".
     */
    static String titles() {
        StringBuilder titles = new StringBuilder();
        for (Album album : HomeActivity.albumList.getAlbums()) {
            titles.append(album.getTitle()).append(':');
            for (QueueItem item : album.getTracks()) {
                titles.append(' ').append(item.getSong().getTitle());
            }
            titles.append(';');
        }
        return titles.toString();
    }

    /** Enters the name in the open name dialog and presses OK: the error shown, null once accepted. */
    static String name(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.playlist_name_edit);
        edit.setText(text);
        dialog.findViewById(R.id.playlist_name_ok).performClick();
        AppTestSupport.idle(100);
        // If the dialog stays open, the error comes back through String.valueOf, so a showing
        // dialog with no error gives the text "null" and not null.
        return dialog.isShowing() ? String.valueOf(edit.getError()) : null;
    }

    /** Long-presses a row of All playlists and picks the popup's item. */
    void popup(int row, String title) {
        AppTestSupport.touchRow((RecyclerView) section("allPlaylists").findViewById(R.id.all_playlists_recycler), row, true);
        // The long-press opens a popup window whose content is a ListView. Every item whose text
        // equals the title is clicked.
        ListView items = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                items.performItemClick(null, i, i);
            }
        }
        AppTestSupport.idle(100);
    }

    @Test
    public void createViewPlayAndKeepAcrossRestart() throws Exception {
        home.findViewById(R.id.home_playlists_icon).performClick();
        View all = section("allPlaylists");
        assertEquals(View.VISIBLE, all.findViewById(R.id.noPlaylistContent).getVisibility());
        all.findViewById(R.id.new_playlist_fab).performClick();
        View pick = section("newPlaylist");
        RecyclerView songs = pick.findViewById(R.id.add_to_playlist_recycler);
        // Selecting row 0 and then pressing clear sets the count back to "0 selected" and empties
        // the static selectedSongs.
        AppTestSupport.touchRow(songs, 0, false);
        pick.findViewById(R.id.clear_selected_songs_text).performClick();
        assertEquals("0 selected", text(pick, R.id.number_selected_songs));
        assertTrue(HomeActivity.selectedSongs.isEmpty());
        ((EditText) pick.findViewById(R.id.add_to_playlist_search)).setText(" riff");
        // A query with a leading space still leaves the two Riff rows. Touching row 1 before row 0
        // saves them in pick order, as "Second Riff First Riff".
        assertEquals(2, songs.getAdapter().getItemCount());
        AppTestSupport.touchRow(songs, 1, false);
        AppTestSupport.touchRow(songs, 0, false);
        assertEquals("2 selected", text(pick, R.id.number_selected_songs));
        pick.findViewById(R.id.save_playlist_fab).performClick();
        // A name made only of spaces is rejected with an error. "Mix" is accepted, which closes
        // both the dialog and the picker, and the home row swaps its empty view for the list.
        assertEquals("Enter Playlist Name!", name("  "));
        assertNull(name("Mix"));
        assertNull(section("newPlaylist"));
        assertEquals("Mix: Second Riff First Riff;", titles());
        assertEquals(View.INVISIBLE, all.findViewById(R.id.noPlaylistContent).getVisibility());
        assertEquals(View.VISIBLE, home.playlistRecycler.getVisibility());
        assertEquals(View.INVISIBLE, home.emptyPlaylistsView.getVisibility());

        all.findViewById(R.id.new_playlist_fab).performClick();
        pick = section("newPlaylist");
        AppTestSupport.touchRow((RecyclerView) pick.findViewById(R.id.add_to_playlist_recycler), 0, false);
        pick.findViewById(R.id.save_playlist_fab).performClick();
        // A second playlist named "Mix" is refused. The dialog is dismissed and the picker left,
        // so nothing is saved.
        assertEquals("Playlist with same name exists!", name("Mix"));
        ShadowDialog.getLatestDialog().dismiss();
        pick.findViewById(R.id.add_to_playlist_back_btn).performClick();
        assertNull(section("newPlaylist"));

        AppTestSupport.touchRow((RecyclerView) all.findViewById(R.id.all_playlists_recycler), 0, false);
        View playlist = section("playlist");
        assertEquals("Mix", text(playlist, R.id.playlist_title));
        assertEquals("2 Songs", text(playlist, R.id.playlist_tracks_text));
        AppTestSupport.idle(1000);
        // Idling 1 s lets the play button reach full scale. Two clicks still give a two-song queue
        // at position 0, not four songs.
        assertEquals(1f, playlist.findViewById(R.id.playlist_play_fab).getScaleX(), 0.01f);
        playlist.findViewById(R.id.playlist_play_fab).performClick();
        playlist.findViewById(R.id.playlist_play_fab).performClick();
        AppTestSupport.idle(500);
        assertEquals(2, HomeActivity.playQueue.getTracks().size());
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals("Second Riff", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        playlist.findViewById(R.id.playlist_back_btn).performClick();
        assertNull(section("playlist"));

        AlbumList before = HomeActivity.albumList;
        restart(new Gson().toJson(before));
        // assertNotSame proves the list after the restart was loaded again, not kept from the old
        // static field.
        assertNotSame(before, HomeActivity.albumList);
        assertEquals("Mix: Second Riff First Riff;", titles());
        assertEquals(View.VISIBLE, home.playlistRecycler.getVisibility());
        assertEquals(View.INVISIBLE, home.emptyPlaylistsView.getVisibility());
    }

    @Test
    public void popupMenuRenamesQueuesPlaysAndDeletes() throws Exception {
        AlbumList seed = new AlbumList();
        // The seed is written straight into prefs: A holds songs 1, 3 and 4, and B holds song 2.
        // restart's wait therefore passes at once, and the new home loads them.
        seed.addAlbum(new Album(Arrays.asList(new QueueItem(true, HomeActivity.allSongs.get(1), null),
                new QueueItem(true, HomeActivity.allSongs.get(3), null), new QueueItem(true, HomeActivity.allSongs.get(4), null)), "A"));
        seed.addAlbum(new Album(Arrays.asList(new QueueItem(true, HomeActivity.allSongs.get(2), null)), "B"));
        PrefsManager.getInstance().putString(HomeActivity.PLAYLISTS_KEY, new Gson().toJson(seed));
        restart(new Gson().toJson(seed));

        // The playlist opened from the home row is renamed from All playlists opened over it.
        AppTestSupport.touchRow(home.playlistRecycler, 1, false);
        View playlist = section("playlist");
        assertEquals("B", text(playlist, R.id.playlist_title));
        // All playlists opens over the playlist screen that is still open. Renaming B there checks
        // an empty name, a duplicate "A" and then "C", and the open screen's title follows.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_playlists, 0);
        popup(1, "Rename");
        assertEquals("Enter Playlist Name!", name(""));
        assertEquals("Playlist with same name exists!", name("A"));
        assertNull(name("C"));
        assertEquals("C", text(playlist, R.id.playlist_title));
        // Two backs close All playlists and then the playlist screen.
        home.onBackPressed();
        home.onBackPressed();
        assertNull(section("playlist"));
        home.findViewById(R.id.home_playlists_icon).performClick();
        popup(1, "Rename");
        assertNull(name("D"));
        assertEquals("A: First Riff Second Riff Soft Brushes;D: Last Call;", titles());
        // A row recycled from A's three tracks to D's one keeps none of A's extras.
        RecyclerView list = section("allPlaylists").findViewById(R.id.all_playlists_recycler);
        // A single holder is bound first to position 0 (A, three tracks) and then to 1 (D, one
        // track), so the extra name views must be cleared or hidden again.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.name2) + text(row.itemView, R.id.name3));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.name5).getVisibility());

        popup(0, "Add to Queue");
        // Add to Queue appends A's three tracks to the empty queue. Play on D then replaces the
        // queue with its one song and starts it.
        assertEquals(3, HomeActivity.playQueue.getTracks().size());
        popup(1, "Play");
        AppTestSupport.idle(500);
        assertEquals(1, HomeActivity.playQueue.getTracks().size());
        assertEquals("Last Call", PlayerFragment.currentSong.getTitle());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());

        popup(0, "Delete");
        // Deleting A leaves only D, in both lists. Deleting D too brings back the empty view, and
        // the stored JSON becomes an empty albums array.
        assertEquals("D: Last Call;", titles());
        assertEquals(1, home.playlistRecycler.getAdapter().getItemCount());
        View all = section("allPlaylists");
        assertEquals(View.INVISIBLE, all.findViewById(R.id.noPlaylistContent).getVisibility());
        popup(0, "Delete");
        assertEquals(View.VISIBLE, all.findViewById(R.id.noPlaylistContent).getVisibility());
        restart("{\"albums\":[]}");
        assertEquals(View.VISIBLE, home.emptyPlaylistsView.getVisibility());
    }

    /** Long-presses the first local song and picks "Add to playlist" in its option sheet. */
    Dialog sheetAddToPlaylist(RecyclerView local) {
        AppTestSupport.touchRow(local, 0, true);
        // The sheet is a fragment found by its tag, and its add button opens the dialog that is
        // returned.
        section("local_song_bottom_sheet").findViewById(R.id.sheet_add_to_playlist).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addSongsFromSheetAndPlayerAndSaveQueue() throws Exception {
        home.findViewById(R.id.home_local_icon).performClick();
        AppTestSupport.idle(100);
        RecyclerView local = home.findViewById(R.id.localMusicList);
        Dialog add = sheetAddToPlaylist(local);
        EditText newName = add.findViewById(R.id.add_to_playlist_new_name);
        add.findViewById(R.id.add_to_playlist_create).performClick();
        // Create with an empty name sets an error on the field. " Solo " is saved as "Solo" with
        // row 0's song and closes the dialog.
        assertEquals("Enter Playlist Name!", String.valueOf(newName.getError()));
        newName.setText(" Solo ");
        add.findViewById(R.id.add_to_playlist_create).performClick();
        assertFalse(add.isShowing());
        assertEquals(View.VISIBLE, home.playlistRecycler.getVisibility());

        // Touching row 1 plays its song. The player's overflow popup is answered by calling its
        // listener directly, and list item 0 is Solo, so the song is added with a toast.
        AppTestSupport.touchRow(local, 1, false);
        AppTestSupport.idle(500);
        home.playerFragment.getView().findViewById(R.id.player_overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_add_to_playlist));
        add = ShadowDialog.getLatestDialog();
        ((ListView) add.findViewById(R.id.add_to_playlist_list)).performItemClick(null, 0, 0);
        assertEquals("Added to Playlist : Solo", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isShowing());
        assertEquals("Solo: Blue Stand-in First Riff;", titles());

        add = sheetAddToPlaylist(local);
        ((ListView) add.findViewById(R.id.add_to_playlist_list)).performItemClick(null, 0, 0);
        // Adding row 0's song to Solo a second time only shows a toast and leaves the dialog open.
        // Creating another "Solo" there is refused, and the playlists stay unchanged.
        assertEquals("Song already present in Playlist", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        newName = add.findViewById(R.id.add_to_playlist_new_name);
        newName.setText("Solo");
        add.findViewById(R.id.add_to_playlist_create).performClick();
        assertEquals("Playlist with same name exists!", String.valueOf(newName.getError()));
        assertEquals("Solo: Blue Stand-in First Riff;", titles());

        home.playerFragment.getView().findViewById(R.id.player_save_queue).performClick();
        // Save queue uses the same name dialog: "Solo" is refused, and "Queue" stores the one-song
        // queue as a new playlist at the end, which survives the restart.
        assertEquals("Playlist with same name exists!", name("Solo"));
        assertNull(name("Queue"));
        assertEquals("Queue saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("Solo: Blue Stand-in First Riff;Queue: First Riff;", titles());
        restart(new Gson().toJson(HomeActivity.albumList));
        assertEquals("Solo: Blue Stand-in First Riff;Queue: First Riff;", titles());
    }
}
