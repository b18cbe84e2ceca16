package apps.ee.folder.musicplayer.utils.comparators;

import apps.ee.folder.musicplayer.model.SongGroup;

import java.util.Comparator;

public class SongGroupComparator
    implements Comparator<SongGroup>
{

    public SongGroupComparator()
    {
    }

    @Override
    public int compare(SongGroup songgroup, SongGroup songgroup1)
    {
        // The order is case-sensitive: "B" comes before "a". A null name throws.
        return songgroup.getName().toString().compareTo(songgroup1.getName().toString());
    }
}
