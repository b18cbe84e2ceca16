/*
 * Data object filled by Gson from JSON with the keys named in the annotations. It has no setters,
 * so values come only from deserialization. A key missing from the JSON leaves its int field at 0
 * and its string field null.
 */
package apps.ee.folder.musicplayer.model;

import com.google.gson.annotations.SerializedName;

public class RemoteSong
{

    @SerializedName("artwork_url")
    private String artworkUrl;
    @SerializedName("duration")
    private int duration;
    @SerializedName("id")
    private int id;
    @SerializedName("stream_url")
    private String streamUrl;
    @SerializedName("title")
    private String title;

    /**
     * Gson can build the object through this empty constructor and then set the private fields.
     */
    public RemoteSong()
    {
    }

    public String getArtworkUrl()
    {
        return artworkUrl;
    }

    public int getDuration()
    {
        return duration;
    }

    public int getId()
    {
        return id;
    }

    public String getStreamUrl()
    {
        return streamUrl;
    }

    public String getTitle()
    {
        return title;
    }
}
