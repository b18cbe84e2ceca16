/*
 * One entry in a track list or queue, carrying a selected flag plus references to a local song and
 * a remote song, stored as given. Nothing here requires either reference to be non-null.
 */
package apps.ee.folder.musicplayer.model;

public class QueueItem
{

    /**
     * Selection state for list UIs, changed only by setSelected or the constructor.
     */
    boolean selected;
    SongInfo song;
    RemoteSong remote;

    /**
     * Equality is not overridden, so two items built from the same song are still distinct in
     * equals-based searches.
     */
    public QueueItem(boolean selected, SongInfo song, RemoteSong remote)
    {
        this.selected = selected;
        this.song = song;
        this.remote = remote;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public RemoteSong getRemote()
    {
        return remote;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public SongInfo getSong()
    {
        return song;
    }

    public void setSong(SongInfo song)
    {
        this.song = song;
    }

    public void setRemote(RemoteSong remote)
    {
        this.remote = remote;
    }
}
