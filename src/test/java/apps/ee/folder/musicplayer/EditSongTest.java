/*
 * Drives the tag editor from the local song list and checks where a saved edit shows up: the media
 * library row with id 3, the local list, and the home screen's list. setUp opens the local music
 * screen before each test. openEditor must run after it, because it long-presses a row of the
 * songs list that setUp looks up. libraryTitleAndArtist reads the library through the content
 * resolver, so the assertions see what was written rather than only what a view shows.
 */
package apps.ee.folder.musicplayer;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apps.playlists.folder.musicplayer.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class EditSongTest {
    HomeActivity home;
    RecyclerView songs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
        home = AppTestSupport.startHome().get();
        home.findViewById(R.id.home_local_icon).performClick();
        // localMusicList is looked up only after the click and this wait, so the lookup happens
        // once the local screen has been opened.
        AppTestSupport.idle(1000);
        songs = home.findViewById(R.id.localMusicList);
    }

    /** Long-presses the first local song ("Blue Stand-in", id 3) and picks Edit tags. */
    View openEditor() {
        AppTestSupport.touchRow(songs, 0, true);
        // On the local song sheet the extra option is the one that opens the tag editor. The
        // folder screen's sheet hides this option.
        home.getSupportFragmentManager().findFragmentByTag("local_song_bottom_sheet").getView()
                .findViewById(R.id.sheet_extra_option).performClick();
        AppTestSupport.idle(500);
        return home.getSupportFragmentManager().findFragmentByTag("editSong").getView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String libraryTitleAndArtist() {
        // The query selects only _id 3, the song that openEditor opens, and joins its two columns
        // as "title/artist". The cursor is closed before returning, so repeated calls leave no
        // query open.
        Cursor row = home.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "artist"}, "_id=?", new String[]{"3"}, null);
        row.moveToFirst();
        String tags = row.getString(0) + "/" + row.getString(1);
        row.close();
        return tags;
    }

    static View rowAt(RecyclerView list, int position) {
        // A fixed 480x800 measure and layout makes the layout manager attach the rows that fit, so
        // findViewByPosition can return them. A row outside that area would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void editedTagsAreWrittenToTheLibraryAndListed() throws Exception {
        View edit = openEditor();
        assertEquals("Blue Stand-in", text(edit, R.id.edit_song_title));
        assertEquals("Quiet Trio", text(edit, R.id.edit_song_artist));
        assertEquals("Late Set", text(edit, R.id.edit_song_album));
        ((EditText) edit.findViewById(R.id.edit_song_title)).setText("Green Stand-in");
        ((EditText) edit.findViewById(R.id.edit_song_artist)).setText("  Loud Trio ");
        edit.findViewById(R.id.edit_song_save_btn).performClick();
        AppTestSupport.idle(500);

        // The edit is checked in the library row, the local list row and the first row of the home
        // list, so a save must both write the tags and refresh both lists.
        assertEquals("Green Stand-in/Loud Trio", libraryTitleAndArtist());
        assertEquals("Green Stand-in", text(rowAt(songs, 0), R.id.title_2));
        assertEquals("Loud Trio", text(rowAt(songs, 0), R.id.url_2));
        assertEquals("Green Stand-in", text(rowAt((RecyclerView) home.findViewById(R.id.localMusicList_home), 0), R.id.home_row_title));
    }

    @Test
    public void blankTitleIsRefusedAndNothingIsWritten() throws Exception {
        View edit = openEditor();
        EditText title = edit.findViewById(R.id.edit_song_title);
        // A title of only spaces counts as blank. It is refused with an error, the library keeps
        // its old tags, the editor fragment stays attached and the list row is unchanged.
        title.setText("   ");
        edit.findViewById(R.id.edit_song_save_btn).performClick();
        AppTestSupport.idle(500);

        assertEquals("Enter title", title.getError().toString());
        assertEquals("Blue Stand-in/Quiet Trio", libraryTitleAndArtist());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("editSong"));
        assertEquals("Blue Stand-in", text(rowAt(songs, 0), R.id.title_2));
    }
}
