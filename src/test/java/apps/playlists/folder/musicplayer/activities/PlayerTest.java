/*
 * Robolectric tests for the player screen. Each case starts HomeActivity anew, queues the whole
 * five-song library through the local play-all button, and then drives the player's buttons, art
 * slider, seek bar and queue list. It checks HomeActivity's static queue fields and
 * PlayerFragment's static media player. awaitPlaying is the common sync point after skips and
 * track ends: it polls until the queue position, the playing flag and the current song all agree
 * on one index. The last test destroys the activity and starts a new one to check what comes back.
 */
package apps.playlists.folder.musicplayer.activities;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apps.ee.folder.musicplayer.AppTestSupport;
import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.snappyrecyclerview.SnappyRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's controls, what follows a track's end, and resuming the last session.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The test keeps the controller so the restore test can pause, stop and destroy this exact
     * instance.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
        controller = AppTestSupport.startHome();
        home = controller.get();
    }

    /**
     * Queues the whole library through the local section's play-all button and waits for the
     * first song to play.
     */
    void playAll() throws Exception {
        home.findViewById(R.id.home_local_icon).performClick();
        AppTestSupport.idle(500);
        home.findViewById(R.id.play_all_fab_local).performClick();
        AppTestSupport.waitFor(() -> PlayerFragment.mediaPlayer.isPlaying());
        // Back hides the local panel again while playback goes on, so each test starts from home
        // with all five songs queued.
        home.onBackPressed();
    }

    void click(int id) {
        home.findViewById(id).performClick();
        // Idling 100 ms after each click lets any work posted by the click run before the test
        // asserts.
        AppTestSupport.idle(100);
    }

    void awaitPlaying(int index) throws Exception {
        // Comparing currentSong with the queue entry catches the state where the position has
        // moved but the old song still plays.
        AppTestSupport.waitFor(() -> HomeActivity.queuePosition == index && PlayerFragment.mediaPlayer.isPlaying()
                && PlayerFragment.currentSong == HomeActivity.playQueue.getTracks().get(index).getSong());
    }

    @Test
    public void controlsPlayPauseSkipAndSeek() throws Exception {
        playAll();
        click(R.id.player_play_pause);
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        click(R.id.player_play_pause);
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        click(R.id.player_next);
        awaitPlaying(1);
        assertEquals(HomeActivity.allSongs.get(1).getTitle(), ((TextView) home.findViewById(R.id.player_song_title)).getText().toString());
        // Previous from index 1 goes to 0. A second previous at index 0 stays at 0 instead of
        // wrapping round to the last track.
        click(R.id.player_previous);
        awaitPlaying(0);
        click(R.id.player_previous);
        awaitPlaying(0);

        // A fast fling toward the next art page, shown in part, plays the next track.
        SnappyRecyclerView slider = home.playerFragment.snappyRecyclerView;
        // The slider is measured and laid out by hand as a square the width of the screen.
        // scrollBy then shows a third of the next page, and a fling of 2000 px/s toward it must
        // land on track 1.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        slider.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, width, width);
        slider.scrollBy(width / 3, 0);
        slider.fling(2000, 0);
        AppTestSupport.idle(1000);
        awaitPlaying(1);
        // After the snap, the first child's left edge is 0, so the slider rests on a whole page
        // and not between two.
        assertEquals(0, slider.getChildAt(0).getLeft());
        click(R.id.player_previous);
        awaitPlaying(0);

        SeekBar seekBar = home.findViewById(R.id.player_seekbar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The listener is called by hand around setProgress to copy a drag. 125000 ms is 125 s, or
        // 2 min 5 s, which shows as "2:05", and the player's position must be at least that far.
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(125000);
        listener.onStopTrackingTouch(seekBar);
        AppTestSupport.idle(10);
        assertEquals("2:05", ((TextView) home.findViewById(R.id.player_elapsed)).getText().toString());
        assertTrue(PlayerFragment.mediaPlayer.getCurrentPosition() >= 125000);
    }

    @Test
    public void repeatModeDecidesWhatFollowsTheEndOfATrack() throws Exception {
        playAll();
        // With five songs, last is 4. Idling for song 0's length plus 100 ms lets it end, and with
        // repeat off the queue moves on to index 1.
        int last = HomeActivity.playQueue.getTracks().size() - 1;
        AppTestSupport.idle(HomeActivity.allSongs.get(0).getDuration() + 100);
        awaitPlaying(1);

        // Three clicks cycle repeat from off to repeatAll to repeatOne and back to off. With
        // repeatAll, the end of the last track wraps to index 0.
        click(R.id.player_repeat);
        assertTrue(HomeActivity.repeatAll);
        home.play(last);
        awaitPlaying(last);
        AppTestSupport.idle(HomeActivity.allSongs.get(last).getDuration() + 100);
        awaitPlaying(0);

        click(R.id.player_repeat);
        // With repeatOne, the end of track 0 starts track 0 again.
        assertTrue(HomeActivity.repeatOne);
        assertFalse(HomeActivity.repeatAll);
        AppTestSupport.idle(HomeActivity.allSongs.get(0).getDuration() + 100);
        awaitPlaying(0);

        click(R.id.player_repeat);
        // With repeat off, the end of the last track stops playback, keeps the position on the
        // last track and sets replayPending. Play/pause then restarts that same track.
        assertFalse(HomeActivity.repeatOne || HomeActivity.repeatAll);
        home.play(last);
        awaitPlaying(last);
        AppTestSupport.idle(HomeActivity.allSongs.get(last).getDuration() + 100);
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(last, HomeActivity.queuePosition);
        assertTrue(PlayerFragment.replayPending);
        click(R.id.player_play_pause);
        awaitPlaying(last);
    }

    @Test
    public void shuffleThenUnshuffleKeepsThePlayingSong() throws Exception {
        playAll();
        home.play(2);
        awaitPlaying(2);
        // The playing QueueItem is kept by identity to check that shuffle moves queuePosition to
        // wherever that item now sits and drops none of the five tracks. Unshuffling restores
        // library order, puts the position back at 2 and keeps playing.
        QueueItem playing = HomeActivity.playQueue.getTracks().get(2);
        click(R.id.player_shuffle);
        assertTrue(HomeActivity.shuffleEnabled);
        assertEquals(playing, HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition));
        assertEquals(5, HomeActivity.playQueue.getTracks().size());
        click(R.id.player_shuffle);
        assertEquals(2, HomeActivity.queuePosition);
        for (int i = 0; i < 5; i++) {
            assertEquals(HomeActivity.allSongs.get(i), HomeActivity.playQueue.getTracks().get(i).getSong());
        }
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void queueListKeepsThePlayingIndexOnTheSameTrack() throws Exception {
        playAll();
        home.play(2);
        awaitPlaying(2);
        android.support.v7.widget.RecyclerView queue = home.findViewById(R.id.player_queue);
        apps.ee.folder.musicplayer.recycler.ItemTouchAdapter adapter = (apps.ee.folder.musicplayer.recycler.ItemTouchAdapter) queue.getAdapter();
        // Moving row 0 from before the playing row to the end shifts the playing index from 2 to
        // 1. Dismissing row 0, which also sits above it, shifts it to 0.
        adapter.onItemMove(0, 4);
        assertEquals(1, HomeActivity.queuePosition);
        adapter.onItemDismiss(0);
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals(PlayerFragment.currentSong, HomeActivity.playQueue.getTracks().get(0).getSong());

        // the playing row itself: the row in its place plays; after the last row, the new last
        adapter.onItemDismiss(0);
        // The queue now has 4 rows. Dismissing playing row 0 leaves 3 rows, and the row that moves
        // into index 0 plays.
        awaitPlaying(0);
        home.play(2);
        awaitPlaying(2);
        // Index 2 is the last of 3 rows. Dismissing it plays the new last row, index 1, and the
        // now-playing bar follows.
        adapter.onItemDismiss(2);
        awaitPlaying(1);
        assertEquals(PlayerFragment.currentSong.getTitle(), home.nowPlayingTitle.getText().toString());
        // Dismissing the two rows left empties the queue, which stops playback and hides the bar.
        adapter.onItemDismiss(0);
        adapter.onItemDismiss(0);
        assertTrue(HomeActivity.playQueue.getTracks().isEmpty());
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(android.view.View.INVISIBLE, home.nowPlayingBar.getVisibility());
    }

    @Test
    public void favouriteAndQueueAreRestoredPausedAfterARestart() throws Exception {
        playAll();
        home.play(3);
        awaitPlaying(3);
        click(R.id.player_favorite);
        click(R.id.player_shuffle);
        // The Gson strings compare every queue item and its order, so the restored queue must
        // match field for field.
        String shuffled = new com.google.gson.Gson().toJson(HomeActivity.playQueue);
        SongInfo song = PlayerFragment.currentSong;
        // A full lifecycle teardown, followed by an idle so that work posted during destroy can
        // run.
        controller.pause().stop().destroy();
        AppTestSupport.idle(500);

        home = AppTestSupport.startHome().get();
        AppTestSupport.waitFor(() -> PlayerFragment.playbackReady);
        assertEquals(shuffled, new com.google.gson.Gson().toJson(HomeActivity.playQueue));
        assertTrue(HomeActivity.shuffleEnabled);
        // After the restart the position is 0 and its song matches the song playing before. The
        // restored player is paused, but the bar shows that song.
        assertEquals(0, HomeActivity.queuePosition);
        assertEquals(song.getFilePath(), PlayerFragment.currentSong.getFilePath());
        assertFalse(PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(song.getTitle(), home.nowPlayingTitle.getText().toString());
        assertEquals(android.view.View.VISIBLE, home.nowPlayingBar.getVisibility());
        home.nowPlayingBar.performClick();
        assertEquals(android.view.View.VISIBLE, home.playerFragContainer.getVisibility());
        // The filled heart drawable shows the favourite survived the restart. Clearing it empties
        // trackList, which held only that song.
        assertEquals(R.drawable.ic_fillfavorite_player, shadowOf(((ImageView) home.findViewById(R.id.player_favorite)).getDrawable()).getCreatedFromResId());
        click(R.id.player_play_pause);
        assertTrue(PlayerFragment.mediaPlayer.isPlaying());
        click(R.id.player_favorite);
        assertNotEquals(R.drawable.ic_fillfavorite_player, shadowOf(((ImageView) home.findViewById(R.id.player_favorite)).getDrawable()).getCreatedFromResId());
        assertTrue(HomeActivity.trackList.getTracks().isEmpty());
    }
}
