/*
 * Holds a growable list of albums, stored by reference, so callers editing getAlbums() or the list
 * they set change this object directly.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class AlbumList
{

    private List<Album> albums;

    public AlbumList()
    {
        albums = new ArrayList();
    }

    public List<Album> getAlbums()
    {
        return albums;
    }

    public void setAlbums(List<Album> list)
    {
        albums = list;
    }

    public void addAlbum(Album album)
    {
        albums.add(album);
    }
}
