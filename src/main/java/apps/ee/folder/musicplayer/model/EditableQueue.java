/*
 * Mutable list of queue items that supports removal. removeTrack scans from the front and removes
 * only the first match.
 */
package apps.ee.folder.musicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class EditableQueue
{

    private List<QueueItem> tracks;

    public EditableQueue()
    {
        tracks = new ArrayList();
    }

    public List<QueueItem> getTracks()
    {
        return tracks;
    }

    public void removeTrack(QueueItem item)
    {
        // QueueItem does not override equals, so matching is by identity: a different object
        // holding the same song is not removed. If nothing matches, the list is left unchanged.
        for(int i = 0; i < tracks.size(); i++)
            if(item.equals(tracks.get(i)))
            {
                tracks.remove(i);
                return;
            }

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
