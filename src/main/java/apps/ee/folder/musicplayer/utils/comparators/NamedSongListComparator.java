/*
 * Orders NamedSongList objects by name using String.compareTo, which is case-sensitive: "Zed"
 * sorts before "abc". A null name throws.
 */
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
    public int compare(NamedSongList first, NamedSongList second)
    {
        return first.getName().compareTo(second.getName());
    }
}
