/*
 * Mutable record for one local song: id, title, artist, album, file path and duration. Every field
 * has a getter and a setter, so any holder can change a shared instance in place.
 * SongTitleComparator sorts by title, and the player reads title and artist for its media session
 * and notification.
 */
package apps.ee.folder.musicplayer.model;

public class SongInfo
{

    private long id;
    private String title;
    private String artist;
    private String album;
    private String filePath;
    /**
     * The unit of duration is not set here; it is stored exactly as the constructor or setter
     * receives it.
     */
    private long duration;

    public SongInfo(long id, String title, String artist, String album, String filePath, long duration)
    {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.filePath = filePath;
        this.duration = duration;
    }

    public String getAlbum()
    {
        return album;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public long getId()
    {
        return id;
    }

    public String getFilePath()
    {
        return filePath;
    }

    /**
     * A null title makes SongTitleComparator throw while sorting.
     */
    public String getTitle()
    {
        return title;
    }

    public void setAlbum(String album)
    {
        this.album = album;
    }

    public String getArtist()
    {
        return artist;
    }

    public long getDuration()
    {
        return duration;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public void setArtist(String artist)
    {
        this.artist = artist;
    }
}
