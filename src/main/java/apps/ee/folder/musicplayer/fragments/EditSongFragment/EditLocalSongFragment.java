/*
 * Form for a local song's title, artist and album. onViewCreated loads a banner ad when online,
 * colours the header and ad strip with the theme colour, and fills the fields from the song given
 * to setSong. save checks the title, writes the tags through MediaTagUpdater by the song's id, and
 * copies them onto the same SongInfo. It then tells the host through SongEditListener, shows a
 * toast and leaves the screen with a back press.
 */
package apps.ee.folder.musicplayer.fragments.EditSongFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import apps.ee.folder.musicplayer.R;
import apps.ee.folder.musicplayer.model.SongInfo;
import apps.ee.folder.musicplayer.utils.MediaTagUpdater;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Edits the title, artist and album of a local song, in the MediaStore and on the SongInfo
 * itself. setSong must be called before the fragment is shown. The host must implement
 * SongEditListener.
 */
public class EditLocalSongFragment extends Fragment {

    /**
     * Read in onViewCreated and save, so setSong must run before the view is created.
     */
    SongInfo song;
    /**
     * Assigned in onAttach from the host Context.
     */
    SongEditListener listener;

    EditText titleEdit, artistEdit, albumEdit;
    Button saveButton;
    ImageView backButton;
    RelativeLayout actionContainer;

    public RelativeLayout adsLayout;
    AdView adView;

    public interface SongEditListener {
        /** The song's tags were saved and set on the given SongInfo: refresh what shows it. */
        void onSongEdited(SongInfo song);
    }

    public void setSong(SongInfo song) {
        this.song = song;
    }

    /**
     * Same test as ConnectivityReceiver, but through the host activity, so it needs the fragment
     * to be attached.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // For a host that does not implement SongEditListener the cast fails; the exception is
            // only printed, listener keeps its previous value, and attaching carries on.
            listener = (SongEditListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_song, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = view.findViewById(R.id.banner_adView);
        // Offline, no ad request is made, but the listener and background are still set, so the
        // strip is themed either way.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new EditSongAdListener(this));
        // HomeActivity.themeColor is read once, when the view is created.
        adsLayout.setBackgroundColor(HomeActivity.themeColor);

        actionContainer = view.findViewById(R.id.edit_song_action_container);
        backButton = view.findViewById(R.id.edit_song_back_btn);
        titleEdit = view.findViewById(R.id.edit_song_title);
        artistEdit = view.findViewById(R.id.edit_song_artist);
        albumEdit = view.findViewById(R.id.edit_song_album);
        saveButton = view.findViewById(R.id.edit_song_save_btn);

        actionContainer.setBackgroundColor(HomeActivity.themeColor);
        backButton.setOnClickListener(new BackClickListener(this));

        // The fields start from the song's current tags, so saving without edits writes the same
        // values back.
        titleEdit.setText(song.getTitle());
        artistEdit.setText(song.getArtist());
        albumEdit.setText(song.getAlbum());
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        // Trimming means a title of spaces only counts as empty, and leading or trailing spaces
        // are never saved.
        String title = titleEdit.getText().toString().trim();
        String artist = artistEdit.getText().toString().trim();
        String album = albumEdit.getText().toString().trim();
        // Only the title is required; an empty artist or album is saved as an empty string.
        if (title.isEmpty()) {
            titleEdit.setError("Enter title");
            return;
        }
        // The MediaStore is written first and the SongInfo after, so the listener receives an
        // object that already holds the new values.
        MediaTagUpdater.updateTags(title, artist, album, song.getId(), getContext());
        song.setTitle(title);
        song.setArtist(artist);
        song.setAlbum(album);
        // The listener receives the same instance that was passed to setSong, not a new one.
        listener.onSongEdited(song);
        Toast.makeText(getContext(), "Song updated", Toast.LENGTH_SHORT).show();
        // Closes the form through the activity's normal back handling.
        getActivity().onBackPressed();
    }
}
