/*
 * Rebuilds the media notification with a Pause action on run, using the service reachable through
 * the MediaSessionCallback it was given.
 */
package apps.ee.folder.musicplayer.notificationManager;

import apps.ee.folder.musicplayer.R;

/**
 * Posted 100 ms after changeTrack(3) in onSkipToPrevious(), to show the notification again with a Pause action.
 */
class PreviousPauseNotifyTask implements Runnable {

    final MediaSessionCallback mediaSessionCallback;

    PreviousPauseNotifyTask(MediaSessionCallback mediaSessionCallback) {
        this.mediaSessionCallback = mediaSessionCallback;
    }

    @Override
    public void run() {

        // The callback's service is looked up only when this runs, and the same service both
        // creates the Pause action and shows the notification.
        mediaSessionCallback.service.showNotification(mediaSessionCallback.service.createAction(R.drawable.ic_pause_notif, "Pause", NotificationActions.actionPause));

    }
}
