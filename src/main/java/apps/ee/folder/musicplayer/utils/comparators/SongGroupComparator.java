/*
 * Sorts SongGroup objects by name with case-sensitive String.compareTo, so uppercase names come
 * first. A null name throws.
 */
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
    public int compare(SongGroup first, SongGroup second)
    {
        return first.getName().compareTo(second.getName());
    }
}
