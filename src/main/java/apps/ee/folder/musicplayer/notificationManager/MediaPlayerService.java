/*
 * Foreground-style helper service that mirrors PlayerFragment's playback into a MediaSessionCompat
 * and a media notification. It gets the fragment either in onStartCommand, through the static host
 * activity, or in attach, through a PlayerProvider, and registers itself as the fragment's
 * play-state listener. A state change calls onPlayStateChanged, which runs showNotification and
 * then updateMediaSession. Each notification button is a PendingIntent that restarts this service
 * with an action; onStartCommand rebuilds the session and passes the action through the controller
 * to MediaSessionCallback. setupMediaSession must run before showNotification, updateMediaSession
 * or onUnbind, because those read session without a null check.
 */
package apps.ee.folder.musicplayer.notificationManager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.playlists.folder.musicplayer.activities.PrefsHelper;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;
import apps.ee.folder.musicplayer.callbacks.PlayerProvider;

public class MediaPlayerService extends Service implements PlayerFragment.PlayStateListener {

    /**
     * Channel name, id and description are used only on Android O and later, where a notification
     * needs a channel.
     */
    String channelName = "my_package_channel";
    String channelId = "my_package_channel_1";
    String channelDescription = "my_package_first_channel";
    /**
     * Set by onStartCommand or attach; most methods read fields of this fragment directly.
     */
    PlayerFragment playerFragment;

    private MediaSessionCompat session;
    private NotificationManager notificationManager;
    private boolean ready = false;
    private MediaPlayer player;

    /**
     * Taken from the current session in setupMediaSession; handleAction does nothing while it is
     * null.
     */
    private MediaControllerCompat controller;

    private PlayerProvider host;

    /**
     * Needs notificationManager to be set; showNotification assigns it just before this call.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds a new session on every call, releasing the earlier one. Without a player fragment
     * nothing is built, and session and controller keep their earlier values.
     */
    private void setupMediaSession() {
        // The listener is set again here, so any path that builds a session also routes play-state
        // changes to this service.
        if (playerFragment != null) {
            playerFragment.playStateListener = this;
            // The session is tied to the support library's MediaButtonReceiver, so hardware media
            // buttons reach this session's callback.
            ComponentName mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
            Intent mediaButton = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButton.setComponent(mediaButtonReceiver);

            // Mirrors the fragment's static player into this service's field.
            player = PlayerFragment.mediaPlayer;
            if (session != null) {
                session.release();
            }
            session = new MediaSessionCompat(getApplication(), "sample session", mediaButtonReceiver, null);

            session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
            // Local songs supply title and artist; remote songs supply a title and an empty
            // artist. If the matching song reference is null, the metadata stays empty.
            if (playerFragment.playingLocalSong) {
                if (PlayerFragment.currentSong != null) {
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentSong.getTitle());
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerFragment.currentSong.getArtist());
                }
            } else {
                if (PlayerFragment.currentRemoteSong != null) {
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentRemoteSong.getTitle());
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");
                }
            }
            // Album art is added only when the image view exists and holds a drawable whose bitmap
            // is non-null.
            if (playerFragment.albumArt != null) {
                if (playerFragment.albumArt.getDrawable() != null) {
                    if (((BitmapDrawable) playerFragment.albumArt.getDrawable()).getBitmap() != null) {
                        metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, ((BitmapDrawable) playerFragment.albumArt.getDrawable()).getBitmap());
                    }
                }
            }

            session.setMetadata(metadata.build());
            // The same five transport actions are advertised on each build, so the session accepts
            // play, pause, toggle and skipping either way.
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                    PlaybackStateCompat.ACTION_PAUSE |
                                    PlaybackStateCompat.ACTION_PLAY
                    );
            // If isPlaying throws, for example because the player is in an invalid state, the
            // error is printed and the builder keeps its default state.
            try {
                if (PlayerFragment.mediaPlayer != null) {
                    stateBuilder.setState(!PlayerFragment.mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1.0f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            session.setPlaybackState(stateBuilder.build());
            // Activating the session lets it receive media button and transport events.
            session.setActive(true);
            controller = session.getController();
            // Registered last, after metadata and state are in place.
            session.setCallback(new MediaSessionCallback(this));
        }
    }

    /**
     * Refreshes flags, metadata and playback state on the existing session without replacing it,
     * its callback or its controller. It is called at the end of showNotification so the
     * lock-screen and system media data match the notification.
     */
    void updateMediaSession() {
        MediaMetadataCompat.Builder metadata;
        if (playerFragment != null) {
            session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            metadata = new MediaMetadataCompat.Builder();
            if (playerFragment.playingLocalSong) {
                if (PlayerFragment.currentSong != null) {
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentSong.getTitle());
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerFragment.currentSong.getArtist());
                }
            } else {
                if (PlayerFragment.currentRemoteSong != null) {
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerFragment.currentRemoteSong.getTitle());
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "");
                }
            }

            // Unlike setupMediaSession, a missing view, a missing drawable or a non-bitmap
            // drawable is caught here, so the metadata simply has no art.
            try {
                if (((BitmapDrawable) playerFragment.albumArt.getDrawable()).getBitmap() != null) {
                    metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, ((BitmapDrawable) playerFragment.albumArt.getDrawable()).getBitmap());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.setMetadata(metadata.build());
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                    PlaybackStateCompat.ACTION_PAUSE |
                                    PlaybackStateCompat.ACTION_PLAY
                    );
            try {
                if (PlayerFragment.mediaPlayer != null) {
                    stateBuilder.setState(!PlayerFragment.mediaPlayer.isPlaying() ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                            1.0f);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            session.setPlaybackState(stateBuilder.build());
            session.setActive(true);
        }
    }

    /**
     * Kept so that attach, called after binding, can replay the bind intent's action.
     */
    Intent bindIntent;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh LocalBinder, and each binder points back to this service.
        bindIntent = intent;
        return new LocalBinder();
    }

    /**
     * Runs for every startService call, including each notification button press, so the session
     * is rebuilt before the action is handled.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // If the static host is null or not a HomeActivity, the exception is printed and
            // playerFragment keeps its earlier value, possibly null.
            playerFragment = ((HomeActivity) PlayerFragment.hostActivity).getPlayerFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playerFragment != null) {
            playerFragment.playStateListener = this;
        }
        setupMediaSession();
        handleAction(intent);
        // Returns the base Service result rather than choosing a restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Cancels notification id 1, the id showNotification posts under, so the notification
     * disappears when the app's task is swiped away.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the session on unbind; it reads session without a null check.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        session.release();
        return super.onUnbind(intent);
    }

    /**
     * Lets a client bound in the same process get this service and call attach.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    /**
     * Binding path: the host provides the fragment, the session is built, and then the action of
     * the intent saved by onBind is applied.
     */
    public void attach(PlayerProvider host) {
        this.host = host;
        playerFragment = this.host.getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.playStateListener = this;
        }
        setupMediaSession();
        handleAction(bindIntent);
    }

    /**
     * A null intent, a null action or a null controller does nothing. Otherwise the first action
     * that matches, ignoring case, sends one transport command, which reaches
     * MediaSessionCallback.
     */
    private void handleAction(Intent intent) {
        if (intent != null) {
             if (intent.getAction() != null) {
                final String action = intent.getAction();
                 if (controller != null && action.equalsIgnoreCase(NotificationActions.actionPlay))
             {
                 controller.getTransportControls().play();
             } else if (controller != null && action.equalsIgnoreCase(NotificationActions.actionPause))
             {
                 controller.getTransportControls().pause();
             } else if (controller != null && action.equalsIgnoreCase(NotificationActions.actionFastForward))
             {
                 controller.getTransportControls().fastForward();
             } else if (controller != null && action.equalsIgnoreCase(NotificationActions.actionRewind))
             {
                 controller.getTransportControls().rewind();
             } else if (controller != null && action.equalsIgnoreCase(NotificationActions.actionPrevious))
             {
                 controller.getTransportControls().skipToPrevious();
             } else if (controller != null && action.equalsIgnoreCase(NotificationActions.actionNext))
             {
                 controller.getTransportControls().skipToNext();
             } else if (controller != null && action.equalsIgnoreCase(NotificationActions.actionStop))
             {
                 controller.getTransportControls().stop();
             }
            }
        }
    }

    /**
     * Builds and posts the media notification under id 1, replacing any earlier one, with the
     * given play or pause button in the middle.
     */
    void showNotification(NotificationCompat.Action playPauseBtn) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        // Actions are added in the order previous (0), play/pause (1), next (2), so compact view
        // index 1 shows only the play/pause button.
        android.support.v4.media.app.NotificationCompat.MediaStyle mediaStyle = new android.support.v4.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(1)
                .setMediaSession(session.getSessionToken());
        // Dismissing the notification sends the stop action back to this service.
        Intent actionStop = new Intent(getApplicationContext(), MediaPlayerService.class);
        actionStop.setAction(NotificationActions.actionStop);
        PendingIntent deletePendingIntent = PendingIntent.getService(getApplicationContext(), 1, actionStop, 0);

        // The content text is the artist for local songs and empty for remote songs.
        String songName = "";
        if (playerFragment != null) {
            if (playerFragment.playingLocalSong) {
                songName = PlayerFragment.currentSong.getArtist();
            }
        }
        // Tapping the notification body opens HomeActivity.
        Intent open = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, 0);

        Bitmap artImage = null;

        // Any failure to read a bitmap from the album art view is caught, leaving artImage null.
        try {
            artImage = ((BitmapDrawable) playerFragment.albumArt.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the bundled default music image, so the large icon is always set.
        if (artImage == null) {
            artImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_defaultmusic);
        }

        int color = PrefsHelper.readInt(PrefsHelper.THEME_COLOR_KEY, getApplicationContext());
        NotificationCompat.Builder builder;
        // On O and later the builder must be given the channel id; older versions use the
        // constructor without a channel. The rest of the chain is the same in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder= new NotificationCompat.Builder(this, channelId)
                    .setStyle(mediaStyle)
                    .setSmallIcon(R.drawable.ic_music_notify)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(deletePendingIntent)
                    .addAction(createAction(R.drawable.ic_skip_previous_notif, "Previous", NotificationActions.actionPrevious))
                    .addAction(playPauseBtn)
                    .addAction(createAction(R.drawable.ic_skip_next_notif, "Next", NotificationActions.actionNext))
                    .setContentTitle(playerFragment.songTitle.getText()).setContentText(songName).setLargeIcon(artImage).setPriority(Notification.PRIORITY_MAX).
                            setColor(color).setOngoing(true).setContentIntent(pendingIntent);
        } else
        {
            builder = new NotificationCompat.Builder(this)
                    .setStyle(mediaStyle)
                    .setSmallIcon(R.drawable.ic_music_notify)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setDeleteIntent(deletePendingIntent)
                    .addAction(createAction(R.drawable.ic_skip_previous_notif, "Previous", NotificationActions.actionPrevious))
                    .addAction(playPauseBtn)
                    .addAction(createAction(R.drawable.ic_skip_next_notif, "Next", NotificationActions.actionNext))
                    .setContentTitle(playerFragment.songTitle.getText()).setContentText(songName).setLargeIcon(artImage).setPriority(Notification.PRIORITY_MAX).
                            setColor(color).setOngoing(true).setContentIntent(pendingIntent);
        }

        try {
            notificationManager.notify(1, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after posting, so the session also reflects the new song and state.
        updateMediaSession();
    }

    /**
     * Each button is a PendingIntent that starts this service with the given action.
     */
    final NotificationCompat.Action createAction(int icon, String title, String intentAction) {
        Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
        intent.setAction(intentAction);
        // Every button uses request code 1; the PendingIntents stay distinct because their intents
        // differ in action, so previous and next do not overwrite each other.
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, 0);
        return new NotificationCompat.Action.Builder(icon, title, pendingIntent).build();
    }

    /**
     * A playing player gets a Pause button; a stopped, paused or missing player gets a Play
     * button.
     */
    @Override
    public void onPlayStateChanged() {
        if (playerFragment.mediaPlayer != null && playerFragment.mediaPlayer.isPlaying()) {
            showNotification(createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));
        } else {
            showNotification(createAction(R.drawable.ic_play_notif, "Play", NotificationActions.actionPlay));
        }
    }

}
