/*
 * Named playlist of songs. The two-argument constructor keeps the caller's list, while the
 * name-only one starts with an empty ArrayList so songs can be added at once.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class Playlist
{

    private String name;
    private List<SongInfo> songs;

    public Playlist(String name, List<SongInfo> list)
    {
        this.name = name;
        songs = list;
    }

    public String getName()
    {
        return name;
    }

    public List<SongInfo> getSongs()
    {
        return songs;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSongs(List<SongInfo> list)
    {
        songs = list;
    }
    /**
     * Use this constructor when no list exists yet; getSongs() then returns an empty, editable
     * list.
     */
    public Playlist(String name) {
        this.name = name;
        songs = new ArrayList<>();
    }
}
