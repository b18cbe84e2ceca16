/*
 * Robolectric test of the player's overflow menu and album-art slider. It plays two local songs,
 * opens the player on the second, and sends menu items through a MenuItemClickListener wrapping an
 * OverflowMenuClickListener without showing the popup. Item 0 toggles full screen on and off, item
 * 2 opens the add-to-playlist dialog, and item 1 opens settings. Sliding the art back to position
 * 0 switches playback to the first song.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apps.ee.folder.musicplayer.AppTestSupport;
import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The player's overflow menu and its album-art slider.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenuTest {

    @Test
    public void overflowMenuAndArtSliderDriveThePlayer() throws Exception {
        AppTestSupport.newProcess();
        HomeActivity home = AppTestSupport.startHome().get();
        AppTestSupport.touchRow((RecyclerView) home.findViewById(R.id.localMusicList_home), 0, false);
        AppTestSupport.touchRow((RecyclerView) home.findViewById(R.id.localMusicList_home), 1, false);
        // Waits until the second tap has taken effect: playback is running and the queue is at
        // position 1.
        AppTestSupport.waitFor(() -> PlayerFragment.mediaPlayer.isPlaying() && HomeActivity.queuePosition == 1);
        PlayerFragment player = home.getPlayerFragment();
        home.openPlayer(HomeActivity.queuePosition);
        AppTestSupport.idle(500);

        // Takes the menu from one PopupMenu and fills it with a second PopupMenu's inflater, so
        // the items exist without any popup being shown.
        Menu menu = new PopupMenu(home, player.overflowButton).getMenu();
        new PopupMenu(home, player.overflowButton).getMenuInflater().inflate(R.menu.player_overflow_menu, menu);
        MenuItemClickListener listener = new MenuItemClickListener(new OverflowMenuClickListener(player));
        listener.onMenuItemClick(menu.getItem(0));
        assertTrue(HomeActivity.isFullScreen);
        assertEquals(View.GONE, player.headerLayout.getVisibility());
        listener.onMenuItemClick(menu.getItem(0));
        assertFalse(HomeActivity.isFullScreen);
        assertEquals(View.VISIBLE, player.headerLayout.getVisibility());
        listener.onMenuItemClick(menu.getItem(2));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.add_to_playlist_list));

        // Scrolls the slider to position 0, then reports the idle scroll state, which the slider
        // acts on to play the song at that position.
        player.snappyRecyclerView.scrollToPosition(0);
        AppTestSupport.idle(100);
        player.snappyRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.waitFor(() -> HomeActivity.queuePosition == 0 && PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(HomeActivity.allSongs.get(0), PlayerFragment.currentSong);

        listener.onMenuItemClick(menu.getItem(1));
        AppTestSupport.idle(500);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("settings"));
    }
}
