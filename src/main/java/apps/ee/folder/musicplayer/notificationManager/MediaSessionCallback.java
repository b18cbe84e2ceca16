package apps.ee.folder.musicplayer.notificationManager;

import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.fragments.PlayerFragment.PlayerFragment;

/**
 * Forwards session callbacks to the service's player fragment, then refreshes the notification's
 * action button.
 */
class MediaSessionCallback extends MediaSessionCompat.a_2 {

    final MediaPlayerService service;

    MediaSessionCallback(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void a() {
        super.a();

        Log.d(NotificationActions.mediaServiceTag, "onFastForward");

        if (service.playerFragment != null) {

            service.playerFragment.playerControls.onComplete();
        }

        // new Handler() binds to the calling thread's looper. This task is posted even when
        // playerFragment is null.
        Handler handler = new Handler();
        handler.postDelayed(new PauseNotifyTaskD(MediaSessionCallback.this), 100);
    }

    @Override
    public void b() {
        super.b();

        // Any exception is swallowed, so a failing toggle leaves the notification as it was.
        try {

            if (service.playerFragment != null) {

                service.playerFragment.togglePlayPause();
                // After toggling, the notification offers Play.
                service.showNotification(service.createAction(R.drawable.ic_play_notif, "Play", NotificationActions.actionPlay));
            }

        } catch (Exception e) {
        }

    }

    @Override
    public void c() {
        super.c();

        try {
            Log.d(NotificationActions.mediaServiceTag, "onPlay");
            if (service.playerFragment != null) {
                // skipPlayToggle suppresses exactly one toggle and is always cleared here, so the
                // next call toggles again.
                if (!service.playerFragment.skipPlayToggle) {
                    service.playerFragment.togglePlayPause();
                }
                service.playerFragment.skipPlayToggle = false;
                // The notification offers Pause whether or not the toggle ran.
                service.showNotification(service.createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));

            }

        } catch (Exception e) {
        }

    }

    @Override
    public void e() {
        super.e();

        Log.d(NotificationActions.mediaServiceTag, "onRewind");

        if (service.playerFragment != null) {

            service.playerFragment.playerControls.rewind();
        }

        // Same delayed Pause refresh as a(), also posted when playerFragment is null.
        Handler handler = new Handler();
        handler.postDelayed(new PauseNotifyTaskE(MediaSessionCallback.this), 100);

    }

    @Override
    public void f() {
        super.f();

        try {

            if (service.playerFragment != null) {
                service.playerFragment.changeTrack(2);

                // The delayed refresh is scheduled only when a fragment exists, unlike a() and
                // e().
                Handler handler = new Handler();
                handler.postDelayed(new PauseNotifyTaskB(MediaSessionCallback.this), 100);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void g() {
        super.g();

        try {

            if (service.playerFragment != null) {
                service.playerFragment.changeTrack(3);

                Handler handler = new Handler();
                handler.postDelayed(new PauseNotifyTaskC(MediaSessionCallback.this), 100);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void h() {
        super.h();

    }

    @Override
    public void a(long pos) {
        super.a(pos);

    }
}
