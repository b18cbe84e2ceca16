/*
 * Shared constants. The update dialog's two button listeners write the two preference keys, and
 * VersionResponseListener reads them. DEVELOPER_URL is a static field that is not final.
 */
package apps.playlists.folder.musicplayer.activities;

public class AppConstants {
    public static final String PACKAGE_NAME = "apps.ee.folder.musicplayer";
    /**
     * Preference keys of the update dialog's remind-me-later choice.
     */
    public static final String DATE_FIRST_LAUNCH_KEY = "date_first_launch";
    public static final String REMIND_LATER_KEY = "is_remind_me_later";
    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio";
}
