/*
 * Player screen built around one static MediaPlayer. onCreate replaces any previous player and
 * attaches its prepared, completion and info listeners. onViewCreated binds the controls, the
 * album-art slider over the play queue and the reorderable queue list, and starts a one-second
 * progress timer. play(index) loads a queue item, puts the UI into a loading state, picks the seek
 * listener and timer task for a local or remote track, and prepares asynchronously. Skip, previous
 * and completion go to the host through PlayerCallback, while togglePlayback and the favourites
 * helpers work here on HomeActivity's shared state.
 */
package apps.ee.folder.musicplayer.fragments.PlayerFragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Timer;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.model.QueueItem;
import apps.ee.folder.musicplayer.model.RemoteSong;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.recycler.ItemTouchHelperCallback;
import apps.ee.folder.musicplayer.snappyrecyclerview.AlbumArtAdapter;
import apps.ee.folder.musicplayer.snappyrecyclerview.SnappyRecyclerView;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

/**
 * The player: one MediaPlayer shared by the app, its controls, the album-art slider and the queue.
 * The host activity implements PlayerCallback and decides which track plays next.
 */
public class PlayerFragment extends Fragment {

    /**
     * Static, so one player is reachable from other classes; onCreate releases the old player
     * before making a new one.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Set together by play from the chosen queue item; playingLocalSong says which of the two
     * describes the playing track.
     */
    public static SongInfo currentSong;
    public static RemoteSong currentRemoteSong;
    /**
     * Assigned in onAttach from the host Context.
     */
    public static Activity hostActivity;
    /**
     * play clears it before preparing, and togglePlayback starts playback only while it is set.
     */
    public static boolean playbackReady;
    /**
     * Cleared by play for every new track.
     */
    public static boolean replayPending;
    public static boolean trackEnded;
    /**
     * The player whose views follow the theme colour.
     */
    public static PlayerFragment themedPlayer;

    /**
     * Told on every change between playing and paused.
     */
    public interface PlayStateListener {
        void onPlayStateChanged();
    }

    public interface PlayerCallback {
        /** A track ended, a replay or a stop was asked for: the host picks what plays next. */
        void onComplete();

        void onDismiss();

        void onFullScreenToggled();

        void onPlayerPrepared();

        void onServiceAction();

        void onSkip();

        void playPrevious();

        void shuffleQueue();

        void unshuffleQueue();

        void addToPlaylist(QueueItem item);

        void openSettings();

        void rewind();
    }

    /**
     * May be null; togglePlayback checks it before notifying.
     */
    public PlayStateListener playStateListener;
    /**
     * Set in onAttach by casting the host, so the host must implement PlayerCallback.
     */
    public PlayerCallback callback;
    public HomeActivity homeActivity;

    View rootLayout, headerLayout, titleLayout, controlsLayout, bottomLayout, playerControls;
    public View loaderView;
    public ProgressBar progressBar;
    ProgressBar bufferingProgress;
    ImageView playPauseButton, miniPlayPauseButton, favoriteButton, overflowButton, repeatButton, shuffleButton;
    public ImageView albumArt;
    public TextView songTitle;
    TextView artistText, elapsedTimeText, durationText;
    SeekBar seekBar;
    public SnappyRecyclerView snappyRecyclerView;
    QueueAdapter queueAdapter;
    ImageLoader imageLoader;

    /**
     * Minutes and zero-padded seconds, as formatTime returns them; PlaybackElapsedTextRunnable
     * shows this pair.
     */
    Pair<String, String> elapsedTime;
    boolean isSeeking;
    /**
     * While HomeActivity.startPaused is set, togglePlayback starts the track only if this is true.
     */
    boolean playRequested;
    boolean isFavorite;
    /**
     * Starts true. play sets it from the item's isSelected, and it then decides between file path
     * and stream URL, between seek listeners and between timer tasks.
     */
    public boolean playingLocalSong = true;
    public boolean skipPlayToggle;
    long seekStartTime, seekEndTime;
    /**
     * A daemon timer. play replaces it and onDestroyView cancels it; a cancelled java.util.Timer
     * takes no new tasks, so a fresh one is made each time.
     */
    public Timer timer;
    Handler refreshHandler = new Handler();
    Runnable refreshRunnable;
    String backgroundColor = "#2a1f40";

    /**
     * Recolours the background from the theme colour on the UI thread.
     */
    class RefreshTask extends AsyncTask<String, Void, Void> {
        /**
         * Passed on to ColorThemeRunnable through this task.
         */
        final PlayerFragment outer = PlayerFragment.this;

        @Override
        protected Void doInBackground(String... strings) {
            // No background work; the task only defers the recolouring to onPostExecute, which
            // runs on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // rootLayout is assigned in onViewCreated, so a task that finishes before the view
            // exists does nothing.
            if (outer.rootLayout != null) {
                new ColorThemeRunnable(this).run();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All three casts use the same context, so the host must be a HomeActivity that implements
        // PlayerCallback, or attaching throws ClassCastException.
        hostActivity = (Activity) context;
        homeActivity = (HomeActivity) context;
        callback = (PlayerCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MediaPlayer is static, so without this a new fragment would leave the previous
        // player holding its resources.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnInfoListener(new BufferingListener(this));
        themedPlayer = this;
        imageLoader = new ImageLoader(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.player_root);
        headerLayout = view.findViewById(R.id.player_header);
        titleLayout = view.findViewById(R.id.player_title_layout);
        controlsLayout = view.findViewById(R.id.player_controls_layout);
        bottomLayout = view.findViewById(R.id.player_bottom_layout);
        playerControls = view.findViewById(R.id.player_controls);
        loaderView = view.findViewById(R.id.player_loader);
        progressBar = view.findViewById(R.id.player_progress);
        bufferingProgress = view.findViewById(R.id.player_buffering);
        playPauseButton = view.findViewById(R.id.player_play_pause);
        miniPlayPauseButton = view.findViewById(R.id.player_mini_play_pause);
        favoriteButton = view.findViewById(R.id.player_favorite);
        overflowButton = view.findViewById(R.id.player_overflow);
        repeatButton = view.findViewById(R.id.player_repeat);
        shuffleButton = view.findViewById(R.id.player_shuffle);
        albumArt = view.findViewById(R.id.player_album_art);
        songTitle = view.findViewById(R.id.player_song_title);
        artistText = view.findViewById(R.id.player_song_artist);
        elapsedTimeText = view.findViewById(R.id.player_elapsed);
        durationText = view.findViewById(R.id.player_duration);
        seekBar = view.findViewById(R.id.player_seekbar);
        snappyRecyclerView = view.findViewById(R.id.player_art_slider);

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        miniPlayPauseButton.setOnClickListener(new ToggleClickListener(this));
        view.findViewById(R.id.player_next).setOnClickListener(new SkipClickListener(this));
        view.findViewById(R.id.player_previous).setOnClickListener(new PreviousTrackClickListener(this));
        view.findViewById(R.id.player_collapse).setOnClickListener(new ClosePanelClickListener(this));
        view.findViewById(R.id.player_stop).setOnClickListener(new PauseClickListener(this));
        view.findViewById(R.id.player_queue_stop).setOnClickListener(new PauseAndCompleteClickListener(this));
        view.findViewById(R.id.player_dismiss).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.player_equalizer).setOnClickListener(new ServiceActionClickListener(this));
        view.findViewById(R.id.player_save_queue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.showSaveQueueDialog();
            }
        });
        overflowButton.setOnClickListener(new OverflowMenuClickListener(this));
        repeatButton.setOnClickListener(new RepeatModeClickListener(this));
        shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        snappyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The slider adapter is given the play queue's track list, so it shows the queue in order;
        // play notifies it after each track change.
        snappyRecyclerView.setAdapter(new AlbumArtAdapter(getContext(), snappyRecyclerView, HomeActivity.playQueue.getTracks()));
        snappyRecyclerView.setActivity(homeActivity);
        snappyRecyclerView.addOnItemTouchListener(new ItemTouchListener(this, snappyRecyclerView));

        RecyclerView queueRecycler = view.findViewById(R.id.player_queue);
        queueRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        queueAdapter = new QueueAdapter(this);
        queueRecycler.setAdapter(queueAdapter);
        // Attaches ItemTouchHelper drag and swipe gestures to the queue list, with queueAdapter
        // receiving them through ItemTouchHelperCallback.
        new ItemTouchHelper(new ItemTouchHelperCallback(queueAdapter)).attachToRecyclerView(queueRecycler);

        // Repeat-one wins when both repeat flags are set; with neither set, the default icon
        // shows.
        repeatButton.setImageResource(HomeActivity.repeatOne ? R.drawable.ic_repeat1_player
                : HomeActivity.repeatAll ? R.drawable.ic_repeat_player : R.drawable.ic_defultrepeat_player);
        shuffleButton.setImageResource(HomeActivity.shuffleEnabled ? R.drawable.ic_shuffle_player : R.drawable.ic_defultshuffle_player);

        refreshRunnable = new ScheduleRefreshRunnable(this);
        // Posted once here and removed in onDestroyView, so it stops with the view.
        refreshHandler.post(refreshRunnable);
        timer = new Timer(true);
        // Runs at once and then every 1000 ms. The local-track task is used until play chooses one
        // for the actual track.
        timer.scheduleAtFixedRate(new ProgressTimerTask(this), 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshHandler.removeCallbacks(refreshRunnable);
        // Cancelling ends the timer thread; onViewCreated makes a new Timer when the view is built
        // again.
        timer.cancel();
    }

    /**
     * Loads the queue item at index and prepares it; PreparedListener starts it, or leaves it
     * paused when HomeActivity.startPaused is set.
     */
    public void play(int index) {
        // index must be within the play queue, or get throws before any state changes.
        QueueItem item = HomeActivity.playQueue.getTracks().get(index);
        // isSelected marks a local item, and every step below branches on it.
        playingLocalSong = item.isSelected();
        currentSong = item.getSong();
        currentRemoteSong = item.getRemote();
        // Local files play from their path; remote tracks stream from their URL.
        String path = playingLocalSong ? currentSong.getFilePath() : currentRemoteSong.getStreamUrl();
        songTitle.setText(playingLocalSong ? currentSong.getTitle() : currentRemoteSong.getTitle());
        // Remote tracks show an empty artist line.
        artistText.setText(playingLocalSong ? currentSong.getArtist() : "");
        if (playingLocalSong) {
            imageLoader.display(path, albumArt);
        } else {
            albumArt.setImageResource(R.drawable.ic_defaultmusic);
        }
        // The favourite state is looked up for each new track using the key indexOfFavorite
        // builds.
        isFavorite = indexOfFavorite() >= 0;
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_fillfavorite_player : R.drawable.ic_borderfavorite_player);
        replayPending = false;
        // Cleared until the new track is prepared, so togglePlayback cannot start a player that is
        // still loading.
        playbackReady = false;
        // The buffering spinner takes the play button's place while the track prepares.
        bufferingProgress.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Local tracks and remote streams get different seek bar listeners, chosen the same way as
        // the timer task below.
        seekBar.setOnSeekBarChangeListener(playingLocalSong ? new SeekBarListener(this) : new SeekBarTrackingListener(this));
        // Cancelling stops the previous track's task. A cancelled Timer cannot be reused, so a new
        // one is created.
        timer.cancel();
        timer = new Timer(true);
        // ProgressTimerTask for local files, PlaybackTimerTask for remote streams, each running
        // every 1000 ms.
        timer.scheduleAtFixedRate(playingLocalSong ? new ProgressTimerTask(this) : new PlaybackTimerTask(this), 0, 1000);
        queueAdapter.refresh();
        snappyRecyclerView.getAdapter().notifyDataSetChanged();
        // scrollToPosition moves the slider to the track, and setCurrentPosition records that
        // index on it.
        snappyRecyclerView.scrollToPosition(index);
        snappyRecyclerView.setCurrentPosition(index);
        try {
            // reset returns the player to its idle state, which setDataSource needs after a
            // previous track.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once; the PreparedListener set in onCreate runs when the
            // track is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as a missing file or a bad URL, is only logged; the loading views
            // set above stay as they are.
            Log.e("MEDIA", "cannot play " + path, e);
        }
    }

    /**
     * Starts a paused track or pauses a playing one. A track restored paused stays paused until
     * the user asks for play.
     */
    public void togglePlayback() {
        // Pausing is always allowed while playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            HomeActivity.isPlaybackPaused = true;
        } else if (playbackReady && (playRequested || !HomeActivity.startPaused)) {
            // Reached only if the track is prepared and either playRequested is set or startPaused
            // is not. For example, a prepared track with startPaused true and playRequested false
            // stays paused, and only the icons are refreshed.
            mediaPlayer.start();
            // Once playback has started, the startPaused flag no longer applies.
            HomeActivity.startPaused = false;
            HomeActivity.isPlaybackPaused = false;
        }
        // Read back from the player, so the icons match its real state even when neither branch
        // ran.
        boolean playing = mediaPlayer.isPlaying();
        playPauseButton.setImageResource(playing ? R.drawable.ic_pause_splayer : R.drawable.ic_play_splayer);
        miniPlayPauseButton.setImageResource(playing ? R.drawable.ic_pause_splayer : R.drawable.ic_play_splayer);
        if (playStateListener != null) {
            playStateListener.onPlayStateChanged();
        }
    }

    /**
     * 2 skips to the next track, 3 goes back one, 6 toggles play and pause.
     */
    public void changeTrack(int action) {
        // Any other action value is ignored.
        if (action == 2) {
            callback.onSkip();
        } else if (action == 3) {
            callback.playPrevious();
        } else if (action == 6) {
            togglePlayback();
        }
    }

    /**
     * Minutes and zero-padded seconds: 125000 ms gives ("2", "05").
     */
    public Pair<String, String> formatTime(int millis) {
        // Integer division truncates, so 59999 ms shows as 0:59.
        int seconds = millis / 1000;
        // Seconds are padded to two digits but minutes are not, and minutes never wrap into hours:
        // 3725000 ms gives ("62", "05").
        return new Pair<>(String.valueOf(seconds / 60), String.format("%02d", seconds % 60));
    }

    public void addToFavorites() {
        // Stores the playing track as a new QueueItem with the same local flag and both halves;
        // this method does not check for an existing match.
        HomeActivity.trackList.getTracks().add(new QueueItem(playingLocalSong, currentSong, currentRemoteSong));
    }

    public void removeFromFavorites() {
        // Removes the first favourite whose key matches the playing track.
        HomeActivity.trackList.getTracks().remove(indexOfFavorite());
    }

    /**
     * Favourites match the playing track by file path, or by stream URL for remote tracks.
     */
    int indexOfFavorite() {
        // Local tracks match by file path and remote ones by stream URL, so the same track in
        // different QueueItem objects counts as one favourite.
        String key = playingLocalSong ? currentSong.getFilePath() : currentRemoteSong.getStreamUrl();
        int i = 0;
        // i advances in the loop's update part, so inside the body it is the index of the item
        // just read.
        for (Iterator<QueueItem> it = HomeActivity.trackList.getTracks().iterator(); it.hasNext(); i++) {
            QueueItem item = it.next();
            // key is the receiver of equals, so a favourite with a null path or URL simply does
            // not match.
            if (key.equals(item.isSelected() ? item.getSong().getFilePath() : item.getRemote().getStreamUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Tints the seek bar's thumb with the theme colour.
     */
    public void applyColor() {
        // SRC_IN gives the thumb the theme colour while keeping its shape and alpha.
        seekBar.getThumb().setColorFilter(HomeActivity.themeColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Called by the host once the track is prepared.
     */
    public void showDuration() {
        // The seek bar's range is set in milliseconds, the same unit getDuration returns.
        seekBar.setMax(mediaPlayer.getDuration());
        Pair<String, String> duration = formatTime(mediaPlayer.getDuration());
        durationText.setText(duration.first + ":" + duration.second);
    }
}
