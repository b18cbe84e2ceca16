/*
 * Holds a list of queue items, created empty and replaceable by reference; there are no add or
 * remove helpers.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class TrackList
{

    private List<QueueItem> tracks;

    public TrackList()
    {
        tracks = new ArrayList();
    }

    public List<QueueItem> getTracks()
    {
        return tracks;
    }

    public void setTracks(List<QueueItem> list)
    {
        tracks = list;
    }
}
