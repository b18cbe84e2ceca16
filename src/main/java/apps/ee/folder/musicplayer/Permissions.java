/*
 * Holds the name string of the media content control permission.
 */
package apps.ee.folder.musicplayer;

public final class Permissions {

    public static final class MediaControl {

        public static final String MEDIA_CONTENT_CONTROL = "android.permission.MEDIA_CONTENT_CONTROL";

    }
}
