/*
 * Holds constant string keys for notification actions, plus the log tag. MediaSessionCallback
 * passes actionPlay and actionPause to service.createAction when it swaps the play and pause
 * button.
 */
package apps.ee.folder.musicplayer.notificationManager;

/**
 * String keys for notification actions; mediaServiceTag is the log tag.
 */
public class NotificationActions {

    public static final String actionPlay = "action_play";
    public static final String actionPause = "action_pause";
    public static final String actionRewind = "action_rewind";
    public static final String actionFastForward = "action_fast_foward";
    public static final String actionNext = "action_next";
    public static final String actionPrevious = "action_previous";
    public static final String actionStop = "action_stop";
    public static final String mediaServiceTag = "MediaService";

}
