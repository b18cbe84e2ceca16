package apps.ee.folder.musicplayer.utils.comparators;

import java.util.Comparator;

import apps.ee.folder.musicplayer.model.NamedSongList;

public class NamedSongListComparator
    implements Comparator<NamedSongList>
{

    public NamedSongListComparator()
    {
    }

    @Override
    public int compare(NamedSongList namedsonglist, NamedSongList namedsonglist1)
    {
        // Plain String.compareTo is case-sensitive, so "Zed" sorts before "abc". A null name
        // throws.
        return namedsonglist.getName().toString().compareTo(namedsonglist1.getName().toString());
    }
}
