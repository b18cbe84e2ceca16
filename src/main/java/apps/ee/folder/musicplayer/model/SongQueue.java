/*
 * Queue of items to play, backed by a list held by reference and starting empty, so addTrack works
 * right after construction.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class SongQueue
{

    private List<QueueItem> tracks;

    public SongQueue()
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

    public void addTrack(QueueItem item)
    {
        tracks.add(item);
    }
}
