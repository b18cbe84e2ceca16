/*
 * Holds the string keys for the ad service: an endpoint suffix, the form parameter names the
 * request classes send, and the form-encoded content type their bodies declare.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

public class AdsConstants {

    public static final String DISPLAY_ADS = "display_ads";

    /* PARAMS */
    public static final String PACKAGE_NAME = "package_name";
    public static final String VERSION_CODE = "version_code";

    public static final String CHECK_VERSION_CODE="check_version_code";

    public static final String FROM_PACKAGE_NAME="from_package_name";
    public static final String TO_PACKAGE_NAME="to_package_name";
    public static final String COUNTRY="country";

    /* Request */
    public static final String CONTENT_TYPE="application/x-www-form-urlencoded; charset=UTF-8";

}
