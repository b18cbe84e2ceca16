/*
 * Runs the home screen and holds the app's shared state. onCreate wires the views, listeners and
 * broadcast receivers, then starts LoadDataTask, which reads the MediaStore and the saved
 * preferences into static fields off the UI thread. HomeInitRunnable then carries on on the UI
 * thread. Every play request funnels through play(index), which bounds-checks and hands off to
 * PlaySelectedItem. onComplete picks what follows from the one-shot flags, the song-count timer
 * and the repeat modes. Changes are saved by JsonSaveTask subclasses that build their JSON on the
 * UI thread and write it in the background.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import apps.ee.folder.musicplayer.PrefsManager;
import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.adapters.home.LocalSongsAdapter;
import apps.ee.folder.musicplayer.adapters.home.PlaylistsAdapter;
import apps.ee.folder.musicplayer.adapters.home.RecentsAdapter;
import apps.ee.folder.musicplayer.callbacks.PlayerProvider;
import apps.ee.folder.musicplayer.fragments.AllFoldersFragment.FolderFragment;
import apps.ee.folder.musicplayer.fragments.AllPlaylistsFragment.AllPlaylistsFragment;
import apps.ee.folder.musicplayer.fragments.EditSongFragment.EditLocalSongFragment;
import apps.ee.folder.musicplayer.fragments.FolderContentFragment.FolderContentFragment;
import apps.ee.folder.musicplayer.fragments.LocalMusicFragments.AlbumFragment;
import apps.ee.folder.musicplayer.fragments.LocalMusicFragments.ArtistFragment;
import apps.ee.folder.musicplayer.fragments.LocalMusicFragments.LocalMusicFragment;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.fragments.RecentsFragment.RecentsFragment;
import apps.ee.folder.musicplayer.fragments.SettingsFragment.SettingsFragment;
import apps.ee.folder.musicplayer.fragments.ViewAlbumFragment.ViewAlbumFragment;
import apps.ee.folder.musicplayer.fragments.ViewPlaylistFragment.ViewPlaylistFragment;
import apps.ee.folder.musicplayer.headsetHandler.HeadSetReceiver;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.Album;
import apps.ee.folder.musicplayer.model.AlbumList;
import apps.ee.folder.musicplayer.model.EditableQueue;
import apps.ee.folder.musicplayer.model.EqualizerSettings;
import apps.ee.folder.musicplayer.model.NamedSongList;
import apps.ee.folder.musicplayer.model.Playlist;
import apps.ee.folder.musicplayer.model.PlaylistCollection;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.RemoteSong;
import apps.ee.folder.musicplayer.model.SongGroup;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.model.SongQueue;
import apps.ee.folder.musicplayer.model.ThemeSettings;
import apps.ee.folder.musicplayer.model.TrackList;
import apps.ee.folder.musicplayer.notificationManager.AudioPlayerBroadcastReceiver;
import apps.ee.folder.musicplayer.notificationManager.MediaPlayerService;
import apps.ee.folder.musicplayer.utils.comparators.NamedSongListComparator;
import apps.ee.folder.musicplayer.utils.comparators.SongGroupComparator;
import apps.ee.folder.musicplayer.utils.comparators.SongTitleComparator;
import apps.media.folder.musicplayer.fragments.NewPlaylistFragment.NewPlaylistFragment;

/**
 * The main screen and hub: loads the library and the saved state, shows the home rows, opens the
 * sections, owns the play queue and decides what the player plays.
 */
public class HomeActivity extends AppCompatActivity implements PlayerProvider, PlayerFragment.PlayerCallback,
        NavigationView.OnNavigationItemSelectedListener, TabLayout.OnTabSelectedListener,
        FolderFragment.FolderSelectedListener, FolderContentFragment.FolderActionListener,
        AllPlaylistsFragment.PlaylistActionListener, LocalMusicFragment.LocalMusicListener,
        AlbumFragment.AlbumListener, ArtistFragment.ArtistListener, RecentsFragment.RecentsListener,
        SettingsFragment.ColorPickListener, NewPlaylistFragment.PlaylistCallback,
        ViewAlbumFragment.PlayerCallback, ViewPlaylistFragment.PlaybackListener,
        EditLocalSongFragment.SongEditListener, HeadSetReceiver.HeadsetControls,
        AudioPlayerBroadcastReceiver.PlaybackControls {

    /**
     * Keys shared by LoadDataTask, which reads them, and the JsonSaveTask subclasses, which write
     * them; changing one leaves data saved under the old key unread.
     */
    static final String PLAYLISTS_KEY = "playlists";
    static final String RECENTS_KEY = "recents";
    static final String FAVORITES_KEY = "favorites";
    static final String QUEUE_KEY = "queue";
    static final String QUEUE_POSITION_KEY = "queue_position";
    static final String PLAYER_STATE_KEY = "player_state";

    // theme
    public static int themeColor;
    public static float themeAlpha;
    /**
     * Set in onCreate from the display metrics; VisualizerLabelView reads it once when built to
     * size its text.
     */
    public static float density;
    public static ThemeSettings themeSettings;
    public static View headerLayout;

    // library
    public static List<SongInfo> allSongs = new ArrayList<>();
    /**
     * Replaced as a whole by LoadDataTask; albums are in SongGroupComparator order and artistList
     * in NamedSongListComparator order.
     */
    public static List<SongGroup> albums = new ArrayList<>();
    public static List<NamedSongList> artistList = new ArrayList<>();
    /**
     * Set by showAlbum just before ViewAlbumFragment is added; onControlClicked queues its songs,
     * so it must be set before that callback arrives.
     */
    public static SongGroup albumSongs;
    /**
     * One Playlist per parent directory of the device's music, named by the directory's last path
     * segment; onFolderSelected indexes into it.
     */
    public static PlaylistCollection playlistCollection;
    /**
     * Set by onFolderSelected; onAddToQueue and onPlayAll read its songs.
     */
    public static Playlist currentFolder;

    // saved playlists
    public static AlbumList albumList;
    /**
     * The user playlist ViewPlaylistFragment shows; selectedPlaylistIndex holds its index in
     * albumList.
     */
    public static Album currentPlaylist;
    public static int selectedPlaylistIndex;
    /**
     * True from onPlaylistSelected until the back-stack listener finds no fragment tagged
     * "playlist".
     */
    public static boolean isPlaylistOpen;
    /**
     * Emptied by onCancel.
     */
    public static List<SongInfo> selectedSongs = new ArrayList<>();
    public static Album album;
    /**
     * The favourite tracks.
     */
    public static TrackList trackList;

    // play queue and recents
    public static EditableQueue playQueue;
    /**
     * Index of the current track in playQueue. insertAfterCurrent, shuffleQueue and unshuffleQueue
     * move it along with the list, and PlaybackInfoTask saves it with the queue.
     */
    public static int queuePosition;
    /**
     * Newest entry first, saved under RECENTS_KEY; recentSongs holds a copy of at most its first
     * ten entries for the home row.
     */
    public static SongQueue recentsQueue;
    public static List<QueueItem> recentSongs = new ArrayList<>();

    // playback state
    public static SongInfo selectedSong;
    public static boolean songSelected;
    public static boolean isPlaybackPaused;
    public static boolean isSongPlaying;
    public static RemoteSong currentVideo;
    /**
     * Set with startPaused by refreshPlayerState when a saved queue is restored at launch.
     */
    public static boolean shouldRestore;
    public static boolean shouldResumeLast;
    /**
     * The player is hidden or the queue has ended: no bottom spacer, the next pick is appended.
     */
    public static boolean isPlayerHidden;
    /**
     * True only for the launch restore; playSong clears it so a user's pick starts playing.
     */
    public static boolean startPaused;
    /**
     * One-shot requests that onComplete reads and clears: a stop hides the player, a replay plays
     * the current index again.
     */
    public static boolean stopRequested;
    public static boolean replayRequested;
    /**
     * Loaded from and saved under PLAYER_STATE_KEY as a three-element boolean array in the order
     * repeatAll, repeatOne, shuffleEnabled.
     */
    public static boolean repeatAll;
    public static boolean repeatOne;
    public static boolean shuffleEnabled;
    /**
     * onFullScreenToggled adds or clears the window's full-screen flag to match this.
     */
    public static boolean isFullScreen;
    public static boolean pinNowPlaying;
    public static boolean swipeOnlyMode;

    // equalizer
    public static EqualizerSettings equalizerSettings;
    public static boolean equalizerEnabled;
    public static boolean equalizerRestored;
    public static int[] savedBands;
    public static int savedPosition;
    public static short savedStartIndex;
    public static short savedEndIndex;

    /**
     * Taken from the system in onCreate.
     */
    public static NotificationManager notificationManager;

    Context context;
    FragmentManager fragmentManager;
    ImageLoader imageLoader;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    View headerBackground;
    public ImageView localIcon, recentsIcon, playlistIcon, foldersIcon;
    public View nowPlayingBar;
    ImageView nowPlayingArt;
    TextView nowPlayingTitle;
    LocalSongsAdapter localAdapter;
    RecyclerView localRecycler;
    View localEmptyView;
    public RecentsAdapter recentsAdapter;
    RecyclerView recentsRecycler;
    View recentsEmptyView;
    public PlaylistsAdapter playlistsAdapter;
    RecyclerView playlistRecycler;
    View emptyPlaylistsView;
    View playerFragContainer;
    /**
     * Added once by refreshPlayerState under the tag "player". playSong, refreshQueueViews,
     * changeTrack and refreshNotification dereference it, so they must not run before loading has
     * finished.
     */
    public PlayerFragment playerFragment;
    /**
     * The home content, slid away while the player or a section covers it.
     */
    View slidePanel;
    View localPanel;
    View sectionContainer;
    LocalMusicFragment localMusicFragment;
    AlbumFragment albumFragment;
    ArtistFragment artistFragment;
    /**
     * Set true when the player starts sliding in or out; the end-action runnables of those
     * animations run once the slide is done.
     */
    boolean isPlayerAnimating;
    public boolean playerLocked;
    String accentColor = "#d1c4e9";
    View accentView;
    /**
     * A ThemeColorRunnable, posted to mHandler by refreshPlayerState.
     */
    Runnable colorRunnable;
    /**
     * UI-thread handler for the player runnables; onDestroy removes everything still queued on it.
     */
    Handler mHandler = new Handler();
    /**
     * Snapshot taken by shuffleQueue; null until the first shuffle, in which case unshuffleQueue
     * does nothing.
     */
    List<QueueItem> unshuffledTracks;
    HeadSetReceiver headSetReceiver;
    AudioPlayerBroadcastReceiver playerReceiver;
    /**
     * Set when the bound MediaPlayerService connects and cleared on disconnect, so it is null
     * until binding completes.
     */
    MediaPlayerService playerService;
    ServiceConnection serviceConnection;

    // sleep timer
    boolean isTimerSet;
    /**
     * For a song-count sleep timer, onComplete decrements timerSongLimit on each finished track
     * while isSongTimerSet is true.
     */
    boolean isSongTimerSet;
    int timerSongLimit;
    long timerDuration;
    /**
     * Separate from mHandler, and onDestroy clears both, so no sleep timeout fires after the
     * activity is gone.
     */
    Handler timerHandler = new Handler();
    /**
     * Posted on timerHandler by onComplete when the song count runs out.
     */
    Runnable sleepTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        fragmentManager = getSupportFragmentManager();
        imageLoader = new ImageLoader(this);
        // Stored in the static field that VisualizerLabelView reads at construction.
        density = getResources().getDisplayMetrics().density;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        headerBackground = navigationView.getHeaderView(0);
        headerLayout = findViewById(R.id.home_header);
        accentView = findViewById(R.id.home_accent);
        slidePanel = findViewById(R.id.home_content);
        localPanel = findViewById(R.id.local_panel);
        sectionContainer = findViewById(R.id.section_container);
        localIcon = findViewById(R.id.home_local_icon);
        recentsIcon = findViewById(R.id.home_recents_icon);
        playlistIcon = findViewById(R.id.home_playlists_icon);
        foldersIcon = findViewById(R.id.home_folders_icon);
        localEmptyView = findViewById(R.id.localMusicList_home_empty);
        recentsEmptyView = findViewById(R.id.recentsMusicList_home_empty);
        emptyPlaylistsView = findViewById(R.id.playlist_home_empty);
        nowPlayingBar = findViewById(R.id.now_playing_bar);
        nowPlayingArt = findViewById(R.id.now_playing_art);
        nowPlayingTitle = findViewById(R.id.now_playing_title);

        // Each click goes to a small listener class that holds this activity.
        localIcon.setOnClickListener(new LocalClickListener(this));
        recentsIcon.setOnClickListener(new OpenRecent(this));
        playlistIcon.setOnClickListener(new OpenAllPlaylistsClickListener(this));
        foldersIcon.setOnClickListener(new AllFoldersClickListener(this));
        nowPlayingBar.setOnClickListener(new NowPlayingClickListener(this));
        nowPlayingArt.setOnClickListener(new RecentSongClickListener(this));
        findViewById(R.id.home_sleep_timer).setOnClickListener(new SleepTimerClickListener(this));
        findViewById(R.id.home_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        TabLayout tabs = findViewById(R.id.local_tabs);
        tabs.addOnTabSelectedListener(this);
        // Shows sectionContainer only while a section is on the back stack and clears
        // isPlaylistOpen once the playlist screen is gone. When the stack empties it slides the
        // home content back, unless the local panel covers it, since that panel has its own Back
        // step.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                boolean empty = fragmentManager.getBackStackEntryCount() == 0;
                sectionContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (fragmentManager.findFragmentByTag("playlist") == null) {
                    isPlaylistOpen = false;
                }
                if (empty && localPanel.getVisibility() != View.VISIBLE) {
                    slidePanel.animate().translationX(0);
                }
            }
        });

        AdView adView = findViewById(R.id.banner_adView);
        adView.loadAd(new AdRequest.Builder().build());
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
                AnalyticsBundles.buildItemBundle("1", "HOME", "HOME_ACTIVITY"));

        colorRunnable = new ThemeColorRunnable(this);
        // Both receivers are registered here and unregistered in onDestroy, so each create is
        // paired with exactly one destroy.
        headSetReceiver = new HeadSetReceiver();
        IntentFilter headsetFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(headSetReceiver, headsetFilter);
        playerReceiver = new AudioPlayerBroadcastReceiver();
        // An IntentFilter matches action strings exactly, so any intent meant to control playback
        // must carry these same three strings.
        IntentFilter playerFilter = new IntentFilter("apps.folder.folder.musicplayer.ACTION_PLAY_PAUSE");
        playerFilter.addAction("apps.folder.folder.musicplayer.ACTION_NEXT");
        playerFilter.addAction("apps.folder.folder.musicplayer.ACTION_PREV");
        registerReceiver(playerReceiver, playerFilter);

        // THREAD_POOL_EXECUTOR keeps the load from queueing behind other AsyncTasks on the serial
        // default executor; until it finishes, the static library and queue fields are not loaded.
        new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(headSetReceiver);
        unregisterReceiver(playerReceiver);
        // Pending player runnables and sleep timeouts would otherwise run against views of a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        // serviceConnection exists only if refreshPlayerState ran, and unbindService throws for a
        // connection that was never bound.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        // The static MediaPlayer is paused, not released, and stays reachable through
        // PlayerFragment.mediaPlayer.
        if (PlayerFragment.mediaPlayer != null && PlayerFragment.mediaPlayer.isPlaying()) {
            PlayerFragment.mediaPlayer.pause();
        }
    }

    @Override
    public PlayerFragment getPlayerFragment() {
        return playerFragment;
    }

    /**
     * Called by HomeInitRunnable once the data is loaded: adds the player, binds the media service
     * and prepares the restored queue's track, paused.
     */
    public void refreshPlayerState() {
        // Only the first call adds the fragment and binds the service; later calls just repost the
        // colour runnable and redo the restore.
        if (playerFragment == null) {
            playerFragment = new PlayerFragment();
            // commitNow attaches the fragment synchronously, so the play() call below reaches a
            // fragment that has already been added.
            fragmentManager.beginTransaction().add(R.id.player_frag_container, playerFragment, "player").commitNow();
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    playerService = ((MediaPlayerService.LocalBinder) binder).getService();
                    playerService.attach(HomeActivity.this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    playerService = null;
                }
            };
            // BIND_AUTO_CREATE starts the service if needed. onServiceConnected arrives later on
            // the main thread, so playerService is still null when this method returns.
            bindService(new Intent(this, MediaPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
        mHandler.post(colorRunnable);
        if (playQueue.getTracks().size() > 0) {
            // A saved index beyond the queue is clamped to the last track: position 7 with 5
            // tracks becomes 4.
            queuePosition = Math.min(queuePosition, playQueue.getTracks().size() - 1);
            startPaused = true;
            shouldRestore = true;
            playerFragment.play(queuePosition);
        }
    }

    /**
     * Keys: "local", "allFolders", "allPlaylists", "recent", "settings", "equalizer", "trending".
     */
    public void openSection(String key) {
        // An unknown key does nothing.
        if (key.equals("local")) {
            // The home content slides left by its own width while the local panel appears in its
            // place.
            slidePanel.animate().translationX(-slidePanel.getWidth());
            localPanel.setVisibility(View.VISIBLE);
            TabLayout tabs = findViewById(R.id.local_tabs);
            // getSelectedTabPosition returns -1 when no tab is selected, which falls back to tab
            // 0. onTabSelected is called directly because no tab event fires here, yet the panel
            // still needs its fragment.
            onTabSelected(tabs.getTabAt(tabs.getSelectedTabPosition() < 0 ? 0 : tabs.getSelectedTabPosition()));
        } else if (key.equals("allFolders")) {
            showFragment(new FolderFragment(), key);
        } else if (key.equals("allPlaylists")) {
            showFragment(new AllPlaylistsFragment(), key);
        } else if (key.equals("recent")) {
            showFragment(new RecentsFragment(), key);
        } else if (key.equals("settings")) {
            showFragment(new SettingsFragment(), key);
        } else if (key.equals("equalizer")) {
            Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            // The audio session id lets the system equalizer attach to this playback;
            // PlayerFragment.mediaPlayer must already exist when this key is opened.
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, PlayerFragment.mediaPlayer.getAudioSessionId());
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
            // Devices with no app for the effect-panel intent throw ActivityNotFoundException,
            // which becomes a short toast instead.
            try {
                startActivityForResult(intent, 0);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No equalizer found", Toast.LENGTH_SHORT).show();
            }
        } else if (key.equals("trending")) {
            startActivity(new Intent(this, TrendingAppActivity.class));
        }
    }

    void showFragment(Fragment fragment, String tag) {
        // The slide runs synchronously before the fragment is added. add() rather than replace()
        // stacks sections, so opening the same section twice puts a second copy on top.
        new SlideOutRight(this).run();
        sectionContainer.setVisibility(View.VISIBLE);
        // The tag doubles as the back-stack name and the findFragmentByTag key that addRecent,
        // removeRecent and the back-stack listener use.
        fragmentManager.beginTransaction().add(R.id.section_container, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_local) {
            openSection("local");
        } else if (id == R.id.nav_recents) {
            openSection("recent");
        } else if (id == R.id.nav_playlists) {
            openSection("allPlaylists");
        } else if (id == R.id.nav_folders) {
            openSection("allFolders");
        } else if (id == R.id.nav_equalizer) {
            mHandler.post(new OpenEqualizer(this));
        } else if (id == R.id.nav_sleep_timer) {
            // Reuses the sleep-timer click listener, passing the navigation view as the clicked
            // view.
            new SleepTimerClickListener(this).onClick(navigationView);
        } else if (id == R.id.nav_settings) {
            openSection("settings");
        } else if (id == R.id.nav_trending) {
            openSection("trending");
        }
        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment;
        // Position 1 shows albums, 2 shows artists, and any other position shows songs. A new
        // fragment is made on every selection, and the field keeps the latest one so onSongEdited
        // can refresh it.
        if (tab.getPosition() == 1) {
            fragment = albumFragment = new AlbumFragment();
        } else if (tab.getPosition() == 2) {
            fragment = artistFragment = new ArtistFragment();
        } else {
            fragment = localMusicFragment = new LocalMusicFragment();
        }
        // replace() leaves exactly one tab fragment in the container, and nothing is added to the
        // back stack, so Back never steps between tabs.
        fragmentManager.beginTransaction().replace(R.id.local_tab_container, fragment).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost layer first: the drawer, then the player, then the top
        // section, then the local panel. Only then does it leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (playerFragContainer != null && playerFragContainer.getVisibility() == View.VISIBLE) {
            collapsePlayer();
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (localPanel.getVisibility() == View.VISIBLE) {
            localPanel.setVisibility(View.GONE);
            slidePanel.animate().translationX(0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the songs of an album or artist in ViewAlbumFragment.
     */
    public void showAlbum(SongGroup group) {
        albumSongs = group;
        showFragment(new ViewAlbumFragment(), "album");
    }

    public void openPlayer(int position) {
        isPlayerAnimating = true;
        new SlideOutLeft(this).run();
        playerFragContainer.setVisibility(View.VISIBLE);
        // The carousel is scrolled to the track before the slide, so it is already in place when
        // the player comes into view.
        playerFragment.snappyRecyclerView.scrollToPosition(position);
        // The player starts one home-panel height below its place and animates up to 0;
        // ResetPlayerTransparency runs when the slide ends.
        playerFragContainer.setTranslationY(slidePanel.getHeight());
        playerFragContainer.animate().translationY(0).withEndAction(new ResetPlayerTransparency(this));
    }

    public void collapsePlayer() {
        isPlayerAnimating = true;
        // The player is hidden at once while the home content slides back. refreshNowPlaying runs
        // after this line because it shows the bar only while the container is not visible.
        playerFragContainer.setVisibility(View.GONE);
        slidePanel.animate().translationX(0).withEndAction(new ResetPlayerTransparencyOnCollapse(this));
        refreshNowPlaying();
    }

    /**
     * The now-playing bar shows the queue's current track unless the player was stopped.
     */
    void refreshNowPlaying() {
        if (isPlayerHidden || playQueue.getTracks().isEmpty()) {
            // INVISIBLE keeps the bar's space in the layout.
            nowPlayingBar.setVisibility(View.INVISIBLE);
            return;
        }
        // queuePosition must index an existing track here.
        QueueItem item = playQueue.getTracks().get(queuePosition);
        // Items for which isSelected() is false pass a null path, so ImageLoader shows the default
        // art for them.
        imageLoader.display(item.isSelected() ? item.getSong().getFilePath() : null, nowPlayingArt);
        nowPlayingTitle.setText(item.isSelected() ? item.getSong().getTitle() : item.getRemote().getTitle());
        if (playerFragContainer.getVisibility() != View.VISIBLE) {
            nowPlayingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the queue item at index through PlaySelectedItem.
     */
    void play(int index) {
        // Out-of-range indexes are ignored. playPrevious on the first track asks for -1, and
        // onComplete or onSkip never passes the size, so nothing plays in either case.
        if (index >= 0 && index < playQueue.getTracks().size()) {
            new PlaySelectedItem(this, index).run();
        }
    }

    public void playSong(int index) {
        // Clearing both flags marks this as a user-started play, so it does not start paused and a
        // later insertAfterCurrent inserts after it instead of appending.
        isPlayerHidden = false;
        startPaused = false;
        playerFragment.play(index);
        addRecent(playQueue.getTracks().get(index));
        refreshNowPlaying();
        // Saves the queue and the current index, so a restart restores this track.
        new PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void playVideo(int index) {
        // Remote tracks take the same path as local songs.
        playSong(index);
    }

    /**
     * Puts the track first in the recents, dropping an earlier entry of the same track.
     */
    void addRecent(QueueItem item) {
        List<QueueItem> recents = recentsQueue.getTracks();
        // The loop walks backwards so removing an entry does not shift the indexes still to be
        // visited. With [A, B, A] and A added again, indexes 2 and 0 go, leaving [B], and then A
        // is placed in front.
        for (int i = recents.size() - 1; i >= 0; i--) {
            if (sameTrack(recents.get(i), item)) {
                recents.remove(i);
            }
        }
        recents.add(0, item);
        // The recents screen is looked up by its showFragment tag and refreshed only if it is
        // open.
        RecentsFragment shown = (RecentsFragment) fragmentManager.findFragmentByTag("recent");
        if (shown != null) {
            shown.adapter.notifyDataSetChanged();
        }
        refreshRecentsPreview();
        // Saved after every change, so recents survive a restart.
        new SaveRecentsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    void refreshRecentsPreview() {
        recentSongs.clear();
        // addAll copies the entries, so recentSongs does not stay a view of recentsQueue. A list
        // of 25 recents gives the first 10, and 3 recents give all 3.
        recentSongs.addAll(recentsQueue.getTracks().subList(0, Math.min(10, recentsQueue.getTracks().size())));
        // The adapter is null until the home rows are set up, and until then only the list is
        // updated.
        if (recentsAdapter != null) {
            recentsAdapter.notifyDataSetChanged();
            // The empty view is made INVISIBLE rather than GONE, so it keeps its space.
            recentsRecycler.setVisibility(recentSongs.isEmpty() ? View.GONE : View.VISIBLE);
            recentsEmptyView.setVisibility(recentSongs.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Local songs match by file path, remote tracks by title; a song never matches a remote track.
     */
    static boolean sameTrack(QueueItem a, QueueItem b) {
        if (a.isSelected() != b.isSelected()) {
            return false;
        }
        return a.isSelected() ? a.getSong().getFilePath().equals(b.getSong().getFilePath())
                : a.getRemote().getTitle().equals(b.getRemote().getTitle());
    }

    /**
     * Puts the item right after the playing one (at the end once the queue has ended) and makes
     * it the current index.
     */
    public static void insertAfterCurrent(QueueItem item) {
        List<QueueItem> tracks = playQueue.getTracks();
        // An empty queue simply takes the item at index 0.
        if (tracks.isEmpty()) {
            queuePosition = 0;
            tracks.add(item);
        } else if (queuePosition == tracks.size() - 1 || isPlayerHidden) {
            isPlayerHidden = false;
            queuePosition = tracks.size();
            tracks.add(item);
        } else {
            // Otherwise it goes right after the current track. With 5 tracks and queuePosition 2,
            // it lands at 3 and queuePosition becomes 3. Nothing starts playing and nothing is
            // saved here.
            tracks.add(++queuePosition, item);
        }
    }

    public void onPositionSnapped(int position) {
        // The transparency reset is delayed by 300 ms, and the play is not.
        mHandler.postDelayed(new ResetPlayerTransparencyDelayed(this), 300);
        play(position);
    }

    /**
     * Plays the queue from queuePosition.
     */
    @Override
    public void onPlayRequested() {
        play(queuePosition);
    }

    @Override
    public void onSongSelected(int position) {
        play(queuePosition);
    }

    @Override
    public void onPlayPosition(int pos) {
        play(pos);
    }

    @Override
    public void onPlaybackSourceChanged(boolean isLocal) {
        play(queuePosition);
    }

    @Override
    public void onQueueIconClicked() {
        // Every recent is appended, duplicates included; each addToQueue call refreshes the queue
        // views and saves the queue.
        for (QueueItem item : recentsQueue.getTracks()) {
            addToQueue(item);
        }
    }

    @Override
    public void playSelectedSong() {
        play(queuePosition);
    }

    @Override
    public void playQueue() {
        // Restarts from the first track.
        queuePosition = 0;
        play(0);
    }

    @Override
    public void onControlClicked() {
        // albumSongs must have been set by showAlbum before this is called.
        for (SongInfo song : albumSongs.getSongs()) {
            addToQueue(new QueueItem(true, song, null));
        }
        Toast.makeText(this, "Added to queue", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startPlayback() {
        play(queuePosition);
    }

    @Override
    public void onAddToQueue() {
        for (SongInfo song : currentFolder.getSongs()) {
            addToQueue(new QueueItem(true, song, null));
        }
        Toast.makeText(this, "Added to queue", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPlayAll() {
        // Replaces the queue rather than appending to it; the folder's songs then play from the
        // first one.
        playQueue.getTracks().clear();
        for (SongInfo song : currentFolder.getSongs()) {
            playQueue.addTrack(new QueueItem(true, song, null));
        }
        queuePosition = 0;
        play(0);
    }

    @Override
    public void onFolderSelected(int position) {
        // position indexes playlistCollection in its load order.
        currentFolder = playlistCollection.getPlaylists().get(position);
        showFragment(new FolderContentFragment(), "folder");
    }

    @Override
    public void onPlaylistSelected(int position) {
        selectedPlaylistIndex = position;
        currentPlaylist = albumList.getAlbums().get(position);
        isPlaylistOpen = true;
        showFragment(new ViewPlaylistFragment(), "playlist");
    }

    @Override
    public void onAddPlaylistRequested() {
        showFragment(new NewPlaylistFragment(), "newPlaylist");
    }

    @Override
    public void onRenameRequested() {
        Dialog dialog = nameDialog("Rename playlist");
        // The dialog is already showing; the OK listener set just after it still catches the
        // user's click.
        dialog.findViewById(R.id.playlist_name_ok).setOnClickListener(new RenamePlaylistClickListener(this,
                (EditText) dialog.findViewById(R.id.playlist_name_edit), dialog));
    }

    @Override
    public void onSave() {
        Dialog dialog = nameDialog("New playlist");
        dialog.findViewById(R.id.playlist_name_ok).setOnClickListener(new CreatePlaylistClickListener(this,
                (EditText) dialog.findViewById(R.id.playlist_name_edit), dialog));
    }

    @Override
    public void onCancel() {
        selectedSongs.clear();
    }

    public void showSaveQueueDialog() {
        Dialog dialog = nameDialog("Save queue as playlist");
        dialog.findViewById(R.id.playlist_name_ok).setOnClickListener(new SaveQueueAsPlaylistClickListener(this,
                (EditText) dialog.findViewById(R.id.playlist_name_edit), dialog));
    }

    /**
     * A dialog asking for a playlist name; the caller sets its OK button's listener.
     */
    Dialog nameDialog(String title) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_playlist_name);
        ((TextView) dialog.findViewById(R.id.playlist_name_title)).setText(title);
        dialog.show();
        return dialog;
    }

    /**
     * Opens the dialog listing the playlists to add the item to, with a button for a new one.
     */
    @Override
    public void addToPlaylist(QueueItem item) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_add_to_playlist);
        // Titles are collected in albumList order, so a tapped row's position is the same index in
        // albumList.
        List<String> titles = new ArrayList<>();
        for (Album playlist : albumList.getAlbums()) {
            titles.add(playlist.getTitle());
        }
        ListView list = dialog.findViewById(R.id.add_to_playlist_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AddToPlaylistItemClickListener(this, item, dialog));
        EditText name = dialog.findViewById(R.id.add_to_playlist_new_name);
        dialog.findViewById(R.id.add_to_playlist_create).setOnClickListener(
                new CreatePlaylistFromSongClickListener(this, name, item, dialog));
        dialog.show();
    }

    /**
     * Inserts the item right after the playing one, without changing what plays.
     */
    public void addNext(QueueItem item) {
        if (playQueue.getTracks().isEmpty()) {
            playQueue.addTrack(item);
        } else {
            // queuePosition is unchanged, so the current track keeps playing. With queuePosition
            // 4, the item lands at 5 and plays next.
            playQueue.getTracks().add(queuePosition + 1, item);
        }
        refreshQueueViews();
        Toast.makeText(this, "Playing next", Toast.LENGTH_SHORT).show();
    }

    public void addToQueue(QueueItem item) {
        playQueue.addTrack(item);
        refreshQueueViews();
    }

    void refreshQueueViews() {
        // The carousel and the queue list are separate adapters over the same queue, and both must
        // be told. The queue is then saved.
        playerFragment.snappyRecyclerView.getAdapter().notifyDataSetChanged();
        ((RecyclerView) findViewById(R.id.player_queue)).getAdapter().notifyDataSetChanged();
        new PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens EditLocalSongFragment for the song.
     */
    public void editSong(SongInfo song) {
        EditLocalSongFragment fragment = new EditLocalSongFragment();
        fragment.setSong(song);
        showFragment(fragment, "editSong");
    }

    @Override
    public void onSongEdited(SongInfo song) {
        // The home row's adapter always exists here; the tab fragments are null until their tab
        // has been shown once.
        localAdapter.notifyDataSetChanged();
        if (localMusicFragment != null) {
            localMusicFragment.notifyAdapter();
        }
        if (albumFragment != null) {
            albumFragment.notifyAdapter();
        }
        if (artistFragment != null) {
            artistFragment.notifyAdapter();
        }
    }

    /**
     * Removes the recent at position and saves the recents.
     */
    public void removeRecent(int position) {
        // position must be a valid recents index. notifyItemRemoved lets the open recents screen
        // animate just that row.
        recentsQueue.getTracks().remove(position);
        RecentsFragment recents = (RecentsFragment) fragmentManager.findFragmentByTag("recent");
        if (recents != null) {
            recents.adapter.notifyItemRemoved(position);
        }
        refreshRecentsPreview();
        new SaveRecentsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onAlbumsLoaded() {
    }

    @Override
    public void onArtistsLoaded() {
    }

    @Override
    public void onColorPicked(int color) {
        themeColor = color;
        onThemeChanged();
    }

    /**
     * SettingsFragment has recoloured the header and icons; the rest of the home screen follows.
     */
    @Override
    public void onThemeChanged() {
        // Other views are recoloured elsewhere; here the drawer icons, its header and the local
        // panel's bar pick up the new colour.
        navigationView.setItemIconTintList(android.content.res.ColorStateList.valueOf(themeColor));
        headerBackground.setBackgroundColor(themeColor);
        findViewById(R.id.local_panel_bar).setBackgroundColor(themeColor);
    }

    // PlayerFragment.PlayerCallback

    /**
     * A track ended, or a replay or a stop was asked for. The next track follows the repeat mode;
     * a song-count sleep timer counts completed tracks.
     */
    @Override
    public void onComplete() {
        // The order matters: a pending stop or replay wins over the sleep timer, and the timer
        // wins over the repeat modes.
        if (stopRequested) {
            stopRequested = false;
            hidePlayer();
            return;
        }
        if (replayRequested) {
            replayRequested = false;
            play(queuePosition);
            return;
        }
        // The limit counts down per finished track. With 3, the counts go 2, 1, 0, and the third
        // completion posts sleepTimeout instead of starting another track.
        if (isSongTimerSet && --timerSongLimit <= 0) {
            isSongTimerSet = false;
            timerHandler.post(sleepTimeout);
            return;
        }
        // repeatOne takes precedence over repeatAll.
        if (repeatOne) {
            play(queuePosition);
        } else if (queuePosition < playQueue.getTracks().size() - 1) {
            play(queuePosition + 1);
        } else if (repeatAll) {
            play(0);
        } else {
            // With no repeat at the last track the player is only marked hidden, not collapsed.
            // The next pick then goes through insertAfterCurrent and is appended.
            isPlayerHidden = true;
        }
    }

    void hidePlayer() {
        isPlayerHidden = true;
        collapsePlayer();
    }

    @Override
    public void onDismiss() {
        // Toggling only while playing means a paused track is not started by accident before the
        // player hides.
        if (PlayerFragment.mediaPlayer.isPlaying()) {
            playerFragment.togglePlayback();
        }
        hidePlayer();
    }

    @Override
    public void onFullScreenToggled() {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPlayerPrepared() {
        playerFragment.showDuration();
        // Both runnables are posted, so they run after the current message rather than inside this
        // callback.
        mHandler.post(new HideLoaderRunnable(this));
        mHandler.post(new HideProgressRunnable(this));
    }

    @Override
    public void onServiceAction() {
        openSection("equalizer");
    }

    @Override
    public void onSkip() {
        // At the last track without repeatAll, a skip does nothing.
        if (queuePosition < playQueue.getTracks().size() - 1) {
            play(queuePosition + 1);
        } else if (repeatAll) {
            play(0);
        }
    }

    @Override
    public void playPrevious() {
        play(queuePosition - 1);
    }

    @Override
    public void rewind() {
        // Seeks to the start without changing whether playback is running.
        PlayerFragment.mediaPlayer.seekTo(0);
    }

    /**
     * Keeps the playing track current and first, the rest in random order; the order before is
     * kept for unshuffleQueue.
     */
    @Override
    public void shuffleQueue() {
        List<QueueItem> tracks = playQueue.getTracks();
        if (tracks.isEmpty()) {
            return;
        }
        // The snapshot is taken before the list is changed. unshuffleQueue rebuilds the queue from
        // it, so tracks added or removed since the shuffle revert too.
        unshuffledTracks = new ArrayList<>(tracks);
        // [A, B, C, D] at position 2 takes out C, shuffles [A, B, D], for example into [D, A, B],
        // and gives [C, D, A, B] at position 0.
        QueueItem current = tracks.remove(queuePosition);
        Collections.shuffle(tracks);
        tracks.add(0, current);
        queuePosition = 0;
        // Saves the reordered queue and the flags; shuffleEnabled itself is not changed by this
        // method.
        new PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new PlaybackStateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void unshuffleQueue() {
        List<QueueItem> tracks = playQueue.getTracks();
        if (unshuffledTracks == null || tracks.isEmpty()) {
            return;
        }
        QueueItem current = tracks.get(queuePosition);
        tracks.clear();
        tracks.addAll(unshuffledTracks);
        // indexOf matches with equals. A current track missing from the snapshot gives -1, which
        // becomes 0.
        queuePosition = Math.max(0, tracks.indexOf(current));
        new PlaybackInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new PlaybackStateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void openSettings() {
        // The player is collapsed first, so the settings section is not hidden behind it.
        collapsePlayer();
        openSection("settings");
    }

    // HeadSetReceiver.HeadsetControls and AudioPlayerBroadcastReceiver.PlaybackControls

    @Override
    public void pause() {
        // Guarded so a pause request never starts a paused track.
        if (isPlaying()) {
            playerFragment.togglePlayback();
        }
    }

    @Override
    public void skipNext() {
        changeTrack(2);
    }

    @Override
    public void skipPrevious() {
        changeTrack(3);
    }

    @Override
    public void togglePlayPause() {
        changeTrack(6);
    }

    @Override
    public boolean isPlaying() {
        // The static player is null until PlayerFragment creates it, and then this reports false.
        return PlayerFragment.mediaPlayer != null && PlayerFragment.mediaPlayer.isPlaying();
    }

    @Override
    public void changeTrack(int track) {
        playerFragment.changeTrack(track);
    }

    @Override
    public MediaPlayer getPlayer() {
        return PlayerFragment.mediaPlayer;
    }

    @Override
    public void setPlaying(boolean playing) {
        isPlaybackPaused = !playing;
    }

    @Override
    public void refreshNotification() {
        // The listener is optional and may be null.
        if (playerFragment.playStateListener != null) {
            playerFragment.playStateListener.onPlayStateChanged();
        }
    }

    /**
     * Reads the device's music and the saved playlists, recents, favourites, queue and player
     * state, then posts HomeInitRunnable.
     */
    public static class LoadDataTask extends AsyncTask<Void, Void, Void> {
        final HomeActivity homeActivity;

        LoadDataTask(HomeActivity activity) {
            homeActivity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<SongInfo> songs = new ArrayList<>();
            // Columns are read back by index in this order. The selection leaves out audio that
            // MediaStore does not flag as music.
            Cursor cursor = homeActivity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "title", "artist", "album", "_data", "duration"}, "is_music != 0", null, null);
            // A null cursor leaves the library empty rather than failing.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    songs.add(new SongInfo(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getLong(5)));
                }
                cursor.close();
            }
            // Sorting by title first means each album, artist and folder lists its songs in title
            // order. LinkedHashMap keeps the first-seen order of keys, so folders, which are not
            // re-sorted, appear in the order of their first song's title.
            Collections.sort(songs, new SongTitleComparator());
            Map<String, List<SongInfo>> byAlbum = new LinkedHashMap<>();
            Map<String, List<SongInfo>> byArtist = new LinkedHashMap<>();
            Map<String, List<SongInfo>> byFolder = new LinkedHashMap<>();
            for (SongInfo song : songs) {
                group(byAlbum, song.getAlbum(), song);
                group(byArtist, song.getArtist(), song);
                // The grouping key is the full parent directory path, so two folders with the same
                // name under different parents stay separate, although both show the same name.
                group(byFolder, new File(song.getFilePath()).getParent(), song);
            }
            List<SongGroup> albumGroups = new ArrayList<>();
            List<NamedSongList> artists = new ArrayList<>();
            PlaylistCollection folders = new PlaylistCollection();
            for (Map.Entry<String, List<SongInfo>> entry : byAlbum.entrySet()) {
                albumGroups.add(new SongGroup(entry.getKey(), entry.getValue()));
            }
            for (Map.Entry<String, List<SongInfo>> entry : byArtist.entrySet()) {
                artists.add(new NamedSongList(entry.getKey(), entry.getValue()));
            }
            for (Map.Entry<String, List<SongInfo>> entry : byFolder.entrySet()) {
                folders.getPlaylists().add(new Playlist(new File(entry.getKey()).getName(), entry.getValue()));
            }
            Collections.sort(albumGroups, new SongGroupComparator());
            Collections.sort(artists, new NamedSongListComparator());
            // These are assigned on the background thread; the UI reads them only after
            // onPostExecute.
            allSongs = songs;
            albums = albumGroups;
            artistList = artists;
            playlistCollection = folders;

            PrefsManager prefs = PrefsManager.getInstance();
            Gson gson = new Gson();
            themeSettings = new ThemeSettings();
            int savedColor = PrefsHelper.readInt(PrefsHelper.THEME_COLOR_KEY, homeActivity);
            // A stored 0 is taken as no saved colour, and the ThemeSettings default is kept.
            if (savedColor != 0) {
                themeSettings.setColor(savedColor);
            }
            albumList = gson.fromJson(prefs.getString(PLAYLISTS_KEY, null), AlbumList.class);
            recentsQueue = gson.fromJson(prefs.getString(RECENTS_KEY, null), SongQueue.class);
            trackList = gson.fromJson(prefs.getString(FAVORITES_KEY, null), TrackList.class);
            playQueue = gson.fromJson(prefs.getString(QUEUE_KEY, null), EditableQueue.class);
            queuePosition = prefs.getInt(QUEUE_POSITION_KEY);
            // With nothing saved, the default array turns off all three modes; the order matches
            // what PlaybackStateTask writes.
            boolean[] state = gson.fromJson(prefs.getString(PLAYER_STATE_KEY, "[false,false,false]"), boolean[].class);
            repeatAll = state[0];
            repeatOne = state[1];
            shuffleEnabled = state[2];
            // Starts empty and is filled from recentsQueue by refreshRecentsPreview.
            recentSongs = new ArrayList<>();
            return null;
        }

        static void group(Map<String, List<SongInfo>> groups, String key, SongInfo song) {
            // The list is created on the first song for a key. A null album or artist is a valid
            // LinkedHashMap key, so such songs share one group.
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<SongInfo>());
            }
            groups.get(key).add(song);
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs HomeInitRunnable
            // at once.
            homeActivity.runOnUiThread(new HomeInitRunnable(this));
        }
    }

    /**
     * Saves a value as JSON. The JSON is made in onPreExecute, on the thread that owns and edits
     * the lists; only the write runs in the background.
     */
    abstract static class JsonSaveTask extends AsyncTask<Void, Void, Void> {
        final String key;
        /**
         * The JSON snapshot made in onPreExecute; later edits to the lists do not change what this
         * task writes.
         */
        String json;

        JsonSaveTask(String key) {
            this.key = key;
        }

        /**
         * Called once, from onPreExecute on the thread that started the task.
         */
        abstract Object value();

        @Override
        protected void onPreExecute() {
            json = new Gson().toJson(value());
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Only the write happens off the main thread. Each save is a new one-shot task, since
            // an AsyncTask cannot be executed twice.
            PrefsManager.getInstance().putString(key, json);
            return null;
        }
    }

    public static class PlaylistSaveTask extends JsonSaveTask {
        public PlaylistSaveTask() {
            super(PLAYLISTS_KEY);
        }

        @Override
        Object value() {
            return albumList;
        }
    }

    public static class SaveRecentsTask extends JsonSaveTask {
        public SaveRecentsTask() {
            super(RECENTS_KEY);
        }

        @Override
        Object value() {
            return recentsQueue;
        }
    }

    public static class FavoritesTask extends JsonSaveTask {
        public FavoritesTask() {
            super(FAVORITES_KEY);
        }

        @Override
        Object value() {
            return trackList;
        }
    }

    /**
     * Saves the queue and the playing index.
     */
    public static class PlaybackInfoTask extends JsonSaveTask {
        public PlaybackInfoTask() {
            super(QUEUE_KEY);
        }

        @Override
        Object value() {
            // The index is written here, on the calling thread, while the queue JSON is written
            // later in the background.
            PrefsManager.getInstance().putInt(QUEUE_POSITION_KEY, queuePosition);
            return playQueue;
        }
    }

    public static class PlaybackStateTask extends JsonSaveTask {
        public PlaybackStateTask() {
            super(PLAYER_STATE_KEY);
        }

        @Override
        Object value() {
            // Same order as LoadDataTask reads: repeatAll, repeatOne, shuffleEnabled.
            return new boolean[]{repeatAll, repeatOne, shuffleEnabled};
        }
    }
}
