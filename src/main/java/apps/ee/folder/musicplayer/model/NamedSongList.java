/*
 * Pairs a name with a list of songs. The list is kept by reference, and NamedSongListComparator
 * sorts instances by this name.
 */
package apps.ee.folder.musicplayer.model;

import java.util.List;

public class NamedSongList
{
    /**
     * Must be non-null when sorted, because the comparator calls compareTo on it.
     */
    private String name;
    private List<SongInfo> songs;

    public NamedSongList(String name, List<SongInfo> list)
    {
        this.name = name;
        songs = list;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public List<SongInfo> getSongs()
    {
        return songs;
    }

    public void setSongs(List<SongInfo> list)
    {
        songs = list;
    }
}
