/*
 * Holds one promoted app's name, package name and icon URL, each starting as an empty string, plus
 * a static list slot shared across the process.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdsItem {
    /**
     * Static, so every caller sees the same list until setItems swaps it; it starts empty, not
     * null.
     */
    public static ArrayList<AdsItem> items=new ArrayList<>();
    String name="";
    String packageName="";
    String icon="";

    public AdsItem() {
    }

    public static void setItems(ArrayList<AdsItem> items) {
        AdsItem.items = items;
    }

    public static ArrayList<AdsItem> getItems()
    {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }
}
