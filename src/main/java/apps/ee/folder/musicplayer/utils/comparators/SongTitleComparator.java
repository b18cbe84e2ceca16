package apps.ee.folder.musicplayer.utils.comparators;

import apps.ee.folder.musicplayer.model.SongInfo;

import java.util.Comparator;

public class SongTitleComparator
    implements Comparator<SongInfo>
{

    public SongTitleComparator()
    {
    }

    @Override
    public int compare(SongInfo songinfo, SongInfo songinfo1)
    {
        // Sorts by title with a case-sensitive compare. A song with a null title throws.
        return songinfo.getTitle().toString().compareTo(songinfo1.getTitle().toString());
    }
}
