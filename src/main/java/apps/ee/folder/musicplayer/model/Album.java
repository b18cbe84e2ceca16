/*
 * Named group of queue items, used as an album. The tracks list is held by reference, so edits
 * through getTracks() or to a list passed in change this album directly.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class Album
{

    private String title;
    private List<QueueItem> tracks;

    public Album(String title)
    {
        this.title = title;
        // The one-argument constructor starts with an empty list, so addTrack works at once.
        tracks = new ArrayList();
    }

    public void setTracks(List<QueueItem> list)
    {
        tracks = list;
    }

    public List<QueueItem> getTracks()
    {
        return tracks;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void addTrack(QueueItem item)
    {
        tracks.add(item);
    }

    /**
     * The given list is stored as is; passing null makes a later addTrack throw.
     */
    public Album(List<QueueItem> list, String title)
    {
        tracks = list;
        this.title = title;
    }
}
