/*
 * Applies the saved theme to the home screen and fills the screen for a HomeActivity.LoadDataTask.
 * The runnable takes the task's activity and tints the navigation, header, panel bar and section
 * icons. It creates any missing shared static model objects, restores the equalizer state, fills
 * the now-playing bar, then builds the three horizontal lists and shows either each list or its
 * empty view. Everything it touches is static state on HomeActivity or views the activity has
 * already found, so it must run on the UI thread once those views exist.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.adapters.home.LocalSongsAdapter;
import apps.ee.folder.musicplayer.adapters.home.PlaylistsAdapter;
import apps.ee.folder.musicplayer.adapters.home.RecentsAdapter;
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.AlbumList;
import apps.ee.folder.musicplayer.model.EditableQueue;
import apps.ee.folder.musicplayer.model.EqualizerSettings;
import apps.ee.folder.musicplayer.model.PlaylistCollection;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.SongQueue;
import apps.ee.folder.musicplayer.model.ThemeSettings;
import apps.ee.folder.musicplayer.model.TrackList;
import apps.ee.folder.musicplayer.utils.DensityUtils;

import recyclerview.animators.AlphaInAnimationAdapter;
import recyclerview.animators.AnimationAdapter;

class HomeInitRunnable implements Runnable {
    /**
     * The run method gets its activity from this task, and each list touch listener also gets this
     * runnable to reach the same task.
     */
    final HomeActivity.LoadDataTask loadTask;

    HomeInitRunnable(HomeActivity.LoadDataTask loadTask) {
        this.loadTask = loadTask;
    }

    public void run() {
        HomeActivity activity = this.loadTask.homeActivity;
        // With no loaded ThemeSettings, a fresh default one is used, so the colour and alpha reads
        // below always have an object.
        if (HomeActivity.themeSettings == null) {
            HomeActivity.themeSettings = new ThemeSettings();
        }
        HomeActivity.themeColor = HomeActivity.themeSettings.getColor();
        // The same colour is also copied into the static ThemeSettings.activeColor.
        ThemeSettings.activeColor = HomeActivity.themeColor;
        HomeActivity.themeAlpha = HomeActivity.themeSettings.getAlpha();
        activity.navigationView.setItemIconTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        HomeActivity.headerLayout.setBackgroundColor(HomeActivity.themeColor);
        activity.headerBackground.setBackgroundColor(HomeActivity.themeColor);
        activity.findViewById(R.id.local_panel_bar).setBackgroundColor(HomeActivity.themeColor);
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so each icon keeps
        // its shape and takes the theme colour.
        activity.localIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        activity.recentsIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        activity.playlistIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        activity.foldersIcon.getDrawable().setColorFilter(HomeActivity.themeSettings.getColor(), PorterDuff.Mode.SRC_ATOP);
        // Any exception from the window calls is only printed, and the rest of the setup still
        // runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Drop the translucent status bar and draw the system bar background in the theme colour
                Window window = ((Activity) activity.context).getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar takes a darker shade of the theme colour than the header.
                window.setStatusBarColor(DensityUtils.getDarkerColor(HomeActivity.themeColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each shared model object is created empty when it is missing, so the size checks and
        // adapters below never see null for these fields.
        if (HomeActivity.albumList == null) {
            HomeActivity.albumList = new AlbumList();
        }
        if (HomeActivity.album == null) {
            HomeActivity.album = new Album(null, null);
        }
        if (HomeActivity.playQueue == null) {
            HomeActivity.playQueue = new EditableQueue();
        }
        if (HomeActivity.trackList == null) {
            HomeActivity.trackList = new TrackList();
        }
        if (HomeActivity.recentsQueue == null) {
            HomeActivity.recentsQueue = new SongQueue();
        }
        if (HomeActivity.playlistCollection == null) {
            HomeActivity.playlistCollection = new PlaylistCollection();
        }
        // With no saved equalizer settings, the defaults are enabled and not restored. With saved
        // settings, the enabled flag, bands, position and start and end indices are copied into
        // statics, and equalizerRestored is set to true.
        if (HomeActivity.equalizerSettings == null) {
            HomeActivity.equalizerSettings = new EqualizerSettings();
            HomeActivity.equalizerEnabled = true;
            HomeActivity.equalizerRestored = false;
        } else {
            HomeActivity.equalizerEnabled = HomeActivity.equalizerSettings.isEnabled();
            HomeActivity.equalizerRestored = true;
            HomeActivity.savedBands = HomeActivity.equalizerSettings.getBands();
            HomeActivity.savedPosition = HomeActivity.equalizerSettings.getPosition();
            HomeActivity.savedStartIndex = HomeActivity.equalizerSettings.getStartIndex();
            HomeActivity.savedEndIndex = HomeActivity.equalizerSettings.getEndIndex();
        }
        // Runs after the queue object is sure to exist and before the now-playing bar is filled
        // from it.
        activity.refreshPlayerState();
        if (HomeActivity.playQueue == null || HomeActivity.playQueue.getTracks().size() == 0) {
            // An empty queue hides the bar with INVISIBLE, so it keeps its layout space.
            activity.nowPlayingBar.setVisibility(View.INVISIBLE);
        } else {
            // The current track is the queue entry at queuePosition. A selected entry shows the
            // local song's file-path artwork and title; any other entry shows the remote item's
            // artwork URL and title.
            QueueItem nowPlaying = HomeActivity.playQueue.getTracks().get(HomeActivity.queuePosition);
            if (nowPlaying.isSelected()) {
                activity.imageLoader.display(nowPlaying.getSong().getFilePath(), activity.nowPlayingArt);
                activity.nowPlayingTitle.setText(nowPlaying.getSong().getTitle());
            } else {
                activity.imageLoader.display(nowPlaying.getRemote().getArtworkUrl(), activity.nowPlayingArt);
                activity.nowPlayingTitle.setText(nowPlaying.getRemote().getTitle());
            }
        }
        // Copies at most the first ten recents into recentSongs: 25 queued recents give 10 items
        // and 3 give 3. The list is appended to, so anything already in recentSongs stays.
        for (int i = 0; i < Math.min(10, HomeActivity.recentsQueue.getTracks().size()); i++) {
            HomeActivity.recentSongs.add(HomeActivity.recentsQueue.getTracks().get(i));
        }
        // The recents adapter is built over recentSongs, so it shows the items just copied.
        activity.recentsAdapter = new RecentsAdapter(HomeActivity.recentSongs, activity.context);
        activity.recentsRecycler = (RecyclerView) activity.findViewById(R.id.recentsMusicList_home);
        // Nested scrolling is turned off for the recents and playlists lists, while the local list
        // keeps its default.
        activity.recentsRecycler.setNestedScrollingEnabled(false);
        // Horizontal, and false keeps the normal item order. The other two lists use the same
        // setup.
        LinearLayoutManager recentsLayoutManager = new LinearLayoutManager(activity.context, LinearLayoutManager.HORIZONTAL, false);
        activity.recentsRecycler.setLayoutManager(recentsLayoutManager);
        activity.recentsRecycler.setItemAnimator(new DefaultItemAnimator());
        // AlphaInAnimationAdapter wraps the real adapter to fade items in. With
        // setFirstOnly(false), the fade runs every time an item is bound, not just the first time
        // it appears.
        AnimationAdapter recentsAnimationAdapter = new AlphaInAnimationAdapter(activity.recentsAdapter);
        recentsAnimationAdapter.setFirstOnly(false);
        activity.recentsRecycler.setAdapter(recentsAnimationAdapter);
        // The touch listener gets this runnable and the recycler it watches; the playlists and
        // local lists use the same pattern.
        activity.recentsRecycler.addOnItemTouchListener(new RecentsListListener(this, this.loadTask.homeActivity.recentsRecycler));
        // The playlists row is backed by albumList's albums, the same list whose size picks its
        // empty view below.
        activity.playlistsAdapter = new PlaylistsAdapter(HomeActivity.albumList.getAlbums(), activity.context);
        activity.playlistRecycler = (RecyclerView) activity.findViewById(R.id.playlist_home);
        activity.playlistRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager playlistsLayoutManager = new LinearLayoutManager(activity.context, LinearLayoutManager.HORIZONTAL, false);
        activity.playlistRecycler.setLayoutManager(playlistsLayoutManager);
        activity.playlistRecycler.setItemAnimator(new DefaultItemAnimator());
        AnimationAdapter playlistsAnimationAdapter = new AlphaInAnimationAdapter(activity.playlistsAdapter);
        playlistsAnimationAdapter.setFirstOnly(false);
        activity.playlistRecycler.setAdapter(playlistsAnimationAdapter);
        activity.playlistRecycler.addOnItemTouchListener(new PlaylistListListener(this, this.loadTask.homeActivity.playlistRecycler));
        // The local row shows allSongs, which this method reads but never creates.
        activity.localAdapter = new LocalSongsAdapter(HomeActivity.allSongs, activity.context);
        activity.localRecycler = (RecyclerView) activity.findViewById(R.id.localMusicList_home);
        LinearLayoutManager localLayoutManager = new LinearLayoutManager(activity.context, LinearLayoutManager.HORIZONTAL, false);
        activity.localRecycler.setLayoutManager(localLayoutManager);
        activity.localRecycler.setItemAnimator(new DefaultItemAnimator());
        AnimationAdapter localAnimationAdapter = new AlphaInAnimationAdapter(activity.localAdapter);
        localAnimationAdapter.setFirstOnly(false);
        activity.localRecycler.setAdapter(localAnimationAdapter);
        activity.localRecycler.addOnItemTouchListener(new LocalListListener(this, this.loadTask.homeActivity.localRecycler));
        // The player fragment container is only looked up here and is not used again in this
        // method.
        activity.playerFragContainer = activity.findViewById(R.id.player_frag_container);
        // An empty list is removed with GONE and its empty view is shown. A non-empty list
        // hides its empty view with INVISIBLE.
        if (HomeActivity.allSongs.size() == 0) {
            activity.localRecycler.setVisibility(View.GONE);
            activity.localEmptyView.setVisibility(View.VISIBLE);
        } else {
            activity.localRecycler.setVisibility(View.VISIBLE);
            activity.localEmptyView.setVisibility(View.INVISIBLE);
        }
        // Recents are tested through recentsQueue, the source of recentSongs, so an empty queue means
        // no recents.
        if (HomeActivity.recentsQueue.getTracks().size() == 0) {
            activity.recentsRecycler.setVisibility(View.GONE);
            activity.recentsEmptyView.setVisibility(View.VISIBLE);
        } else {
            activity.recentsRecycler.setVisibility(View.VISIBLE);
            activity.recentsEmptyView.setVisibility(View.INVISIBLE);
        }
        // The playlists check comes last, so its early return skips nothing that follows.
        if (HomeActivity.albumList.getAlbums().size() == 0) {
            activity.playlistRecycler.setVisibility(View.GONE);
            activity.emptyPlaylistsView.setVisibility(View.VISIBLE);
            return;
        }
        activity.playlistRecycler.setVisibility(View.VISIBLE);
        activity.emptyPlaylistsView.setVisibility(View.INVISIBLE);
    }
}
