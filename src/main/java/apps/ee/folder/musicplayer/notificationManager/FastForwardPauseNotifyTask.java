/*
 * Re-shows the media notification, asking the service held by a MediaSessionCallback for a Pause
 * action and handing it back to the same service's showNotification.
 */
package apps.ee.folder.musicplayer.notificationManager;

import apps.ee.folder.musicplayer.R;

/**
 * Posted 100 ms after the onComplete() call in onFastForward(), to show the notification again with a Pause
 * action.
 */
class FastForwardPauseNotifyTask implements Runnable {

    final MediaSessionCallback mediaSessionCallback;

    FastForwardPauseNotifyTask(MediaSessionCallback mediaSessionCallback) {
        this.mediaSessionCallback = mediaSessionCallback;
    }

    @Override
    public void run() {

        // mediaSessionCallback.service is read when the task runs, not when it is posted, so the
        // notification goes through whatever service the callback holds at that moment.
        mediaSessionCallback.service.showNotification(mediaSessionCallback.service.createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));

    }
}
