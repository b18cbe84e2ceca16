/*
 * Wraps the list of all playlists; the list is held by reference, so changes made through
 * getPlaylists() apply here.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class PlaylistCollection
{

    List<Playlist> playlists;

    public PlaylistCollection()
    {
        playlists = new ArrayList();
    }

    public List<Playlist> getPlaylists()
    {
        return playlists;
    }

    public void setPlaylists(List<Playlist> list)
    {
        playlists = list;
    }
}
