package apps.ee.folder.musicplayer.model;

/**
 * A queue entry holding a selection flag, a local SongInfo and a RemoteSong. There is no equals
 * override, so two entries are equal only if they are the same object.
 */
public class QueueItem
{

    boolean selected;
    SongInfo song;
    RemoteSong remote;

    public QueueItem(boolean flag, SongInfo songinfo, RemoteSong remotesong)
    {
        selected = flag;
        song = songinfo;
        remote = remotesong;
    }

    public void setSelected(boolean flag)
    {
        selected = flag;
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

    public void setSong(SongInfo songinfo)
    {
        song = songinfo;
    }

    public void setRemote(RemoteSong remotesong)
    {
        remote = remotesong;
    }
}
