/*
 * Builds a fresh Bundle that holds an item id, an item name and a content type under the keys
 * item_id, item_name and content_type.
 */
package apps.playlists.folder.musicplayer.activities;

import android.os.Bundle;

public class AnalyticsBundles {
    public static Bundle buildItemBundle(String itemId, String itemName, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);
        bundle.putString("content_type", contentType);
        return bundle;
    }
}
