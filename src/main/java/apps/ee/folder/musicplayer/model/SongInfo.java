package apps.ee.folder.musicplayer.model;

/**
 * One song's id, title, artist, album, file path and duration. Every field can be changed after
 * construction.
 */
public class SongInfo
{

    private long id;
    private String title;
    private String artist;
    private String album;
    private String filePath;
    private long duration;

    /**
     * Argument order is id, title, artist, album, file path, duration. Nothing is checked, so
     * nulls are stored as given.
     */
    public SongInfo(long l, String s, String s1, String s2, String s3, long l1)
    {
        id = l;
        title = s;
        artist = s1;
        album = s2;
        filePath = s3;
        duration = l1;
    }

    public String getAlbum()
    {
        return album;
    }

    public void setId(long l)
    {
        id = l;
    }

    public void setFilePath(String s)
    {
        filePath = s;
    }

    public long getId()
    {
        return id;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public String getTitle()
    {
        return title;
    }

    public void setAlbum(String s)
    {
        album = s;
    }

    public String getArtist()
    {
        return artist;
    }

    public long getDuration()
    {
        return duration;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public void setDuration(long l)
    {
        duration = l;
    }

    public void setArtist(String s)
    {
        artist = s;
    }
}
