/*
 * Plain holder for equalizer state: five band values, a position, start and end indexes, and an
 * enabled flag. Nothing here checks that values are in range or that the bands array length
 * matches what is expected.
 */
package apps.ee.folder.musicplayer.model;

public class EqualizerSettings
{

    int bands[];
    int position;
    short startIndex;
    short endIndex;
    public boolean enabled;

    public EqualizerSettings()
    {
        // Five bands, all 0, until setBands replaces the array.
        bands = new int[5];
        // Both indexes start at -1 and change only through their setters.
        startIndex = -1;
        endIndex = -1;
        enabled = true;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public int getPosition()
    {
        return position;
    }

    public short getStartIndex()
    {
        return startIndex;
    }

    public int[] getBands()
    {
        return bands;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Stores the caller's array without copying, so later writes to that array show up here.
     */
    public void setBands(int[] bands)
    {
        this.bands = bands;
    }

    public void setStartIndex(short startIndex)
    {
        this.startIndex = startIndex;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public short getEndIndex()
    {
        return endIndex;
    }

    public void setEndIndex(short endIndex)
    {
        this.endIndex = endIndex;
    }
}
