/*
 * Sorts songs by title with case-sensitive String.compareTo, so "Zoo" comes before "apple". A null
 * title throws.
 */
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
    public int compare(SongInfo first, SongInfo second)
    {
        return first.getTitle().compareTo(second.getTitle());
    }
}
