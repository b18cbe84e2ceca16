/*
 * Declares an empty class with no members or behaviour.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

class Placeholder {
}
