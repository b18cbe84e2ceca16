/*
 * Routes media-session transport callbacks to the player fragment held by MediaPlayerService, then
 * refreshes the service notification. Play and pause toggle playback and show the opposite button.
 * Fast forward, rewind, next and previous act on the fragment, then post a task that runs 100 ms
 * later and holds this callback. Every callback reads service.playerFragment, which may be null,
 * so each fragment use is guarded. onPlay also reads and clears the fragment's skipPlayToggle
 * flag.
 */
package apps.ee.folder.musicplayer.notificationManager;

import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;

class MediaSessionCallback extends MediaSessionCompat.Callback {

    /**
     * Owner of playerFragment, showNotification and createAction, which the callbacks use.
     */
    final MediaPlayerService service;

    MediaSessionCallback(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onFastForward() {
        super.onFastForward();

        Log.d(NotificationActions.mediaServiceTag, "onFastForward");

        if (service.playerFragment != null) {

            service.playerFragment.callback.onComplete();
        }

        // The no-argument Handler binds to the calling thread's Looper, so the task runs on that
        // thread after 100 ms.
        Handler handler = new Handler();
        handler.postDelayed(new FastForwardPauseNotifyTask(MediaSessionCallback.this), 100);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any exception is logged, and a failing toggle leaves the notification as it was.
        try {

            if (service.playerFragment != null) {

                service.playerFragment.togglePlayback();
                // After the toggle, the notification offers Play so playback can be resumed.
                service.showNotification(service.createAction(R.drawable.ic_play_notif, "Play", NotificationActions.actionPlay));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPlay() {
        super.onPlay();

        try {
            Log.d(NotificationActions.mediaServiceTag, "onPlay");
            if (service.playerFragment != null) {
                // When skipPlayToggle is set, playback is not toggled and only the notification
                // changes. The flag is then cleared, so it skips just one onPlay.
                if (!service.playerFragment.skipPlayToggle) {
                    service.playerFragment.togglePlayback();
                }
                service.playerFragment.skipPlayToggle = false;
                service.showNotification(service.createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRewind() {
        super.onRewind();

        Log.d(NotificationActions.mediaServiceTag, "onRewind");

        if (service.playerFragment != null) {

            service.playerFragment.callback.rewind();
        }

        // Same delayed Pause refresh as onFastForward(), also posted when playerFragment is null.
        Handler handler = new Handler();
        handler.postDelayed(new RewindPauseNotifyTask(MediaSessionCallback.this), 100);

    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();

        // Exceptions here are dropped without the stack trace that onPause() and onPlay() print.
        try {

            if (service.playerFragment != null) {
                service.playerFragment.changeTrack(2);

                // The delayed refresh is scheduled only when a fragment exists, unlike onFastForward() and
                // onRewind().
                Handler handler = new Handler();
                handler.postDelayed(new NextPauseNotifyTask(MediaSessionCallback.this), 100);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();

        try {

            if (service.playerFragment != null) {
                service.playerFragment.changeTrack(3);

                Handler handler = new Handler();
                handler.postDelayed(new PreviousPauseNotifyTask(MediaSessionCallback.this), 100);
            }
        } catch (Exception e) {
        }
    }

    /**
     * onStop and onSeekTo only forward to the base class and leave the fragment and notification
     * unchanged.
     */
    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onSeekTo(long pos) {
        super.onSeekTo(pos);

    }
}
