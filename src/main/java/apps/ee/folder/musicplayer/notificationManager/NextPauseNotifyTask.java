/*
 * A Runnable that rebuilds the media notification with a Pause action, through the service that
 * its MediaSessionCallback refers to.
 */
package apps.ee.folder.musicplayer.notificationManager;

import apps.ee.folder.musicplayer.R;

/**
 * Posted with a 100 ms delay after a control change, to show the notification again with a Pause
 * action.
 */
class NextPauseNotifyTask implements Runnable {

    final MediaSessionCallback mediaSessionCallback;

    NextPauseNotifyTask(MediaSessionCallback mediaSessionCallback) {
        this.mediaSessionCallback = mediaSessionCallback;
    }

    @Override
    public void run() {

        // The service is fetched from the callback at run time; createAction supplies the Pause
        // button wired to NotificationActions.actionPause, and showNotification posts it.
        mediaSessionCallback.service.showNotification(mediaSessionCallback.service.createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));

    }
}
