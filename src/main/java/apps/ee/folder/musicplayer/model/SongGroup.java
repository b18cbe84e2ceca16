/*
 * Named group of songs, with the same shape as NamedSongList. SongGroupComparator orders groups by
 * this name, so the name must not be null when a list of groups is sorted.
 */
package apps.ee.folder.musicplayer.model;

import java.util.List;

public class SongGroup
{
    private String name;
    private List<SongInfo> songs;

    public SongGroup(String name, List<SongInfo> list)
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
