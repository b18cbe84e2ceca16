package apps.ee.folder.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.fragments.RecentsFragment.RecentsFragment;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.recycler.ItemTouchHelperCallback;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecentsTest {
    /**
     * Kept as a field so a test can take the activity through pause, stop and destroy and then
     * start a new one.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    /** Starts home and plays local songs 0 (Blue Stand-in) then 1 (First Riff) from the home row. */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
        controller = AppTestSupport.startHome();
        home = controller.get();
        RecyclerView local = home.findViewById(R.id.localMusicList_home);
        AppTestSupport.touchRow(local, 0, false);
        // Playing song 1 after song 0 leaves First Riff at the top of the recents, which is the
        // order the tests below start from.
        AppTestSupport.touchRow(local, 1, false);
        AppTestSupport.idle(500);
    }

    /**
     * Ends every title with ';', so two items give "A;B;" and an empty list gives "". One
     * assertEquals then checks both the order and the count.
     */
    static String titles(List<QueueItem> items) {
        StringBuilder titles = new StringBuilder();
        for (QueueItem item : items) {
            titles.append(item.getSong().getTitle()).append(';');
        }
        return titles.toString();
    }

    /** Waits until the saved recents are the recents in memory. */
    static void awaitSaved() throws Exception {
        // Serialises the in-memory queue with Gson and compares the text with the stored
        // preference, so the condition holds only when the saved copy has the same songs in the
        // same order.
        AppTestSupport.waitFor(() -> new Gson().toJson(HomeActivity.recentsQueue)
                .equals(PrefsManager.getInstance().getString("recents", null)));
    }

    RecyclerView openRecents() {
        home.findViewById(R.id.home_recents_icon).performClick();
        AppTestSupport.idle(500);
        return home.findViewById(R.id.view_recent_recycler);
    }

    static String row(RecyclerView list, int position) {
        // Lays the list out at 480 by 800 first. A RecyclerView that has not been laid out holds
        // no child views, so findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.title_2)).getText().toString();
    }

    @Test
    public void playedTracksAreRecordedOnceAndKeptAcrossRestart() throws Exception {
        AppTestSupport.touchRow(home.findViewById(R.id.localMusicList_home), 0, false);
        AppTestSupport.idle(500);
        assertEquals("Blue Stand-in;First Riff;", titles(HomeActivity.recentsQueue.getTracks()));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recentsMusicList_home)).getAdapter().getItemCount());
        awaitSaved();

        // Destroys the activity and starts a fresh one, so the assertions below check what the new
        // activity shows after start-up.
        controller.pause().stop().destroy();
        controller = AppTestSupport.startHome();
        home = controller.get();
        RecyclerView homeRow = home.findViewById(R.id.recentsMusicList_home);
        assertEquals(View.VISIBLE, homeRow.getVisibility());
        assertEquals("Blue Stand-in;First Riff;", titles(HomeActivity.recentSongs));
        RecyclerView list = openRecents();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Blue Stand-in", row(list, 0));
    }

    @Test
    public void aTapJumpsToTheQueuedTrackOrInsertsIt() throws Exception {
        home.findViewById(R.id.home_folders_icon).performClick();
        AppTestSupport.idle(500);
        AppTestSupport.touchRow(home.findViewById(R.id.all_folders_recycler), 0, false);
        AppTestSupport.idle(500);
        home.findViewById(R.id.folder_play_all_fab).performClick();
        AppTestSupport.idle(500);
        assertEquals("Blue Stand-in;Last Call;Soft Brushes;", titles(HomeActivity.playQueue.getTracks()));

        RecyclerView list = openRecents();
        // First Riff is not in the play queue, so the tap inserts it right after the playing track
        // at position 0 and plays it. It also moves to the top of the recents.
        AppTestSupport.touchRow(list, 1, false);
        AppTestSupport.idle(500);
        assertEquals("Blue Stand-in;First Riff;Last Call;Soft Brushes;", titles(HomeActivity.playQueue.getTracks()));
        assertEquals("First Riff", PlayerFragment.currentSong.getTitle());
        assertEquals("First Riff", row(list, 0));

        AppTestSupport.touchRow(list, 1, false);
        AppTestSupport.idle(500);
        assertEquals(4, HomeActivity.playQueue.getTracks().size());
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals("Blue Stand-in", PlayerFragment.currentSong.getTitle());
    }

    @Test
    public void playAllAndAddToQueueTakeTheRecents() {
        openRecents();
        home.findViewById(R.id.add_recents_to_queue_icon).performClick();
        assertEquals("Blue Stand-in;First Riff;First Riff;Blue Stand-in;", titles(HomeActivity.playQueue.getTracks()));

        // Play all replaces the queue with just the two recents and starts playback at
        // queuePosition.
        home.findViewById(R.id.play_all_fab_recent).performClick();
        AppTestSupport.idle(500);
        assertEquals(2, HomeActivity.playQueue.getTracks().size());
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition).getSong(), PlayerFragment.currentSong);
    }

    @Test
    public void dragSwipeAndSheetRemoveAreSaved() throws Exception {
        RecyclerView list = openRecents();
        RecentsFragment fragment = (RecentsFragment) home.getSupportFragmentManager().findFragmentByTag("recent");
        // A long touch on row 0 opens the bottom sheet for First Riff; the sheet's extra option
        // removes that song from the recents.
        AppTestSupport.touchRow(list, 0, true);
        TextView remove = home.getSupportFragmentManager().findFragmentByTag("general_bottom_sheet_dialog").getView()
                .findViewById(R.id.sheet_extra_option);
        assertEquals("Remove from recents", remove.getText().toString());
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(fragment.adapter);
        // Calls the drag callback directly: moving row 0 onto row 1 swaps the two songs in
        // recentsQueue, and the swap is saved.
        callback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("Blue Stand-in;First Riff;", titles(HomeActivity.recentsQueue.getTracks()));
        awaitSaved();

        // the sheet was opened on First Riff, dragged since to the second row
        remove.performClick();
        AppTestSupport.idle(500);
        assertEquals("Blue Stand-in;", titles(HomeActivity.recentsQueue.getTracks()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recentsMusicList_home)).getAdapter().getItemCount());
        awaitSaved();

        // Swiping out the last row empties both recentsQueue and recentSongs, and the empty list
        // is saved too.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        assertEquals("", titles(HomeActivity.recentsQueue.getTracks()));
        assertEquals("", titles(HomeActivity.recentSongs));
        awaitSaved();
    }
}
