/*
 * Robolectric tests start the home screen through AppTestSupport.startHome and check what it
 * shows: the library rows and their empty views, the section screens opened from the home icons
 * and the navigation menu, the equalizer and trending launches, and the now-playing bar. setUp
 * calls AppTestSupport.newProcess before every case, because the tests read static fields such as
 * HomeActivity.allSongs and PlayerFragment.mediaPlayer. After each click the tests idle the looper
 * before they check fragments or visibility.
 */
package apps.playlists.folder.musicplayer.activities;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import apps.ee.folder.musicplayer.AppTestSupport;
import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import stubs.media.StubMediaLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home rows, the section entries, the now-playing bar and the equalizer entry.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit gives each test its own directory and deletes it afterwards; here it holds the empty
     * index file for the empty-library case.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
    }

    @Test
    public void rowsShowTheLibraryAndEmptyViewsForWhatIsMissing() throws Exception {
        HomeActivity home = AppTestSupport.startHome().get();
        // The default library has five songs, so the local row holds five items. Recents and
        // playlists start empty, so their recyclers are GONE and their empty views show. The local
        // empty view is hidden with INVISIBLE, not GONE.
        assertEquals(5, home.localRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.localRecycler.getVisibility());
        assertEquals(View.INVISIBLE, home.localEmptyView.getVisibility());
        assertEquals(View.GONE, home.recentsRecycler.getVisibility());
        assertEquals(View.VISIBLE, home.recentsEmptyView.getVisibility());
        assertEquals(View.GONE, home.playlistRecycler.getVisibility());
        assertEquals(View.VISIBLE, home.emptyPlaylistsView.getVisibility());
        // The cast expects the header background to be a plain ColorDrawable whose color equals
        // the static theme color.
        assertEquals(HomeActivity.themeColor, ((android.graphics.drawable.ColorDrawable) HomeActivity.headerLayout.getBackground()).getColor());
    }

    @Test
    public void anEmptyLibraryShowsTheEmptyLocalRow() throws Exception {
        // newFile creates an empty file, so the library installed from it has no songs and the
        // local row falls back to its empty view.
        File index = folder.newFile("index.tsv");
        StubMediaLibrary.install(index.getPath());
        HomeActivity home = AppTestSupport.startHome().get();
        assertEquals(View.GONE, home.localRecycler.getVisibility());
        assertEquals(View.VISIBLE, home.localEmptyView.getVisibility());
    }

    @Test
    public void sectionEntriesOpenTheirScreensAndBackReturnsHome() throws Exception {
        HomeActivity home = AppTestSupport.startHome().get();
        // icons and tags are parallel arrays: the icon at index i must add a fragment under the
        // tag at index i.
        int[] icons = {R.id.home_recents_icon, R.id.home_playlists_icon, R.id.home_folders_icon};
        String[] tags = {"recent", "allPlaylists", "allFolders"};
        for (int i = 0; i < icons.length; i++) {
            home.findViewById(icons[i]).performClick();
            AppTestSupport.idle(500);
            assertNotNull(tags[i], home.fragmentManager.findFragmentByTag(tags[i]));
            assertEquals(View.VISIBLE, home.sectionContainer.getVisibility());
            // Back must remove that fragment and hide sectionContainer again, so each section is
            // checked from a clean home screen.
            home.onBackPressed();
            AppTestSupport.idle(500);
            assertNull(home.fragmentManager.findFragmentByTag(tags[i]));
            assertEquals(View.GONE, home.sectionContainer.getVisibility());
        }
        // The local section is not a tagged fragment: it shows localPanel with
        // localMusicFragment's view, and back hides the panel without any idling.
        home.findViewById(R.id.home_local_icon).performClick();
        AppTestSupport.idle(500);
        assertEquals(View.VISIBLE, home.localPanel.getVisibility());
        assertNotNull(home.localMusicFragment.getView());
        home.onBackPressed();
        assertEquals(View.GONE, home.localPanel.getVisibility());

        // The menu handler is called directly with the drawer's item, so the drawer itself is
        // never opened.
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_settings));
        AppTestSupport.idle(500);
        assertNotNull(home.fragmentManager.findFragmentByTag("settings"));
        home.onBackPressed();
        AppTestSupport.idle(500);

        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_equalizer));
        AppTestSupport.idle(500);
        // The equalizer intent carries the player's audio session id. The default of -1 makes a
        // missing extra fail the check, unless the session id is itself -1.
        Intent equalizer = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, equalizer.getAction());
        assertEquals(PlayerFragment.mediaPlayer.getAudioSessionId(), equalizer.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));

        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_trending));
        assertEquals(TrendingAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nowPlayingBarOpensThePlayerOnlyOnceSomethingIsQueued() throws Exception {
        HomeActivity home = AppTestSupport.startHome().get();
        // With nothing queued the bar is INVISIBLE, and clicking it leaves the player container
        // GONE.
        assertEquals(View.INVISIBLE, home.nowPlayingBar.getVisibility());
        home.nowPlayingBar.performClick();
        assertEquals(View.GONE, home.playerFragContainer.getVisibility());

        // Touching local row 2 queues and plays allSongs index 2, so the bar then shows that
        // song's title.
        AppTestSupport.touchRow(home.localRecycler, 2, false);
        AppTestSupport.waitFor(() -> PlayerFragment.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, home.nowPlayingBar.getVisibility());
        assertEquals(HomeActivity.allSongs.get(2).getTitle(), home.nowPlayingTitle.getText().toString());
        // Opening the player hides the bar, and back swaps the two again.
        home.nowPlayingBar.performClick();
        AppTestSupport.idle(500);
        assertEquals(View.VISIBLE, home.playerFragContainer.getVisibility());
        assertEquals(View.INVISIBLE, home.nowPlayingBar.getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, home.playerFragContainer.getVisibility());
        assertEquals(View.VISIBLE, home.nowPlayingBar.getVisibility());
    }
}
