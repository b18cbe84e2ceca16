/*
 * Screen for picking songs for a new playlist. In onAttach it copies HomeActivity.allSongs into
 * songs and builds the adapter over that same list. In onViewCreated it binds views, loads a
 * banner ad, applies the theme colour, clears any earlier selection and attaches the helper
 * listeners, which share the fragment's package-private fields. Selection lives in the static
 * HomeActivity.selectedSongs, with selectedCount as the local tally shown in the label. In
 * onResume it scrolls to the top and posts the save button's entrance.
 */
package apps.media.folder.musicplayer.fragments.NewPlaylistFragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.AccessGate;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.utils.DensityUtils;
import apps.ee.folder.musicplayer.model.SongInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class NewPlaylistFragment extends Fragment {

    /**
     * Set in onAttach from the host context. It stays null if the host does not implement
     * PlaylistCallback.
     */
    PlaylistCallback listener;

    RecyclerView recyclerView;
    PlaylistAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter as one object, so every search or reset must change it in place.
     */
    List<SongInfo> songs;

    View bottomMargin;

    ImageView clearSearchButton;
    EditText searchEditText;

    FloatingActionButton saveFab;
    TextView selectedCountText;
    TextView clearSelectedText;
    RelativeLayout actionContainer;
    ImageView backButton;

    /**
     * Counts toggles from SongSelectListener and is shown as "N selected". It is zeroed on view
     * creation and by the clear-selected action.
     */
    int selectedCount = 0;

    AccessGate accessGate;

    private FirebaseAnalytics mFirebaseAnalytics;

    AdView mAdView;
    public RelativeLayout adsContainerLL;

    /**
     * Does nothing when no view holds focus, because there is then no window token to hide the
     * keyboard from.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The host activity receives onSave from the save button and onCancel from the clear-selected
     * text.
     */
    public interface PlaylistCallback{
        void onSave();
        void onCancel();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true while connecting as well as when connected. With no active network the info
        // is null and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // A failed cast is only printed, so a host without the callback leaves listener null.
            listener = (PlaylistCallback) context;
        }catch (ClassCastException e){
            e.printStackTrace();
        }

        songs = new ArrayList<>();
        for (int i = 0; i < HomeActivity.allSongs.size(); i++) {
            songs.add(HomeActivity.allSongs.get(i));
        }

        // The adapter is built here, before any view exists, so onViewCreated can call
        // notifyDataSetChanged on it.
        adapter = new PlaylistAdapter(songs, getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_to_playlist, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager is created in onViewCreated, which runs before onResume, so it is set by
        // this point.
        layoutManager.scrollToPositionWithOffset(0,0);

        Handler handler = new Handler();
        // The 500 ms delay lets the screen settle before the save button scales in.
        handler.postDelayed(new FabEntranceAnimation(this),500);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adsContainerLL = view.findViewById(R.id.layout_adsview);
        mAdView = view.findViewById(R.id.banner_adView);

        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }

        // The ad listener is attached whether or not a request was made above.
        mAdView.setAdListener(new PlaylistAdListener(NewPlaylistFragment.this) );

        adsContainerLL.setBackgroundColor(HomeActivity.themeColor);

        accessGate = new AccessGate(getActivity());

        clearSelectedText = view.findViewById(R.id.clear_selected_songs_text);

        recyclerView = view.findViewById(R.id.add_to_playlist_recycler);

        selectedCountText = view.findViewById(R.id.number_selected_songs);

        searchEditText = view.findViewById(R.id.add_to_playlist_search);
        clearSearchButton = view.findViewById(R.id.clear_search_btn);
        bottomMargin = view.findViewById(R.id.bottom_margin_layout);

        actionContainer = view.findViewById(R.id.add_to_playlist_action_container);
        backButton = view.findViewById(R.id.add_to_playlist_back_btn);

        backButton.setOnClickListener(new BackClickListener(this));

        actionContainer.setBackgroundColor(HomeActivity.themeColor);

        saveFab = view.findViewById(R.id.save_playlist_fab);
        saveFab.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        saveFab.setOnClickListener(new SaveClickListener(this) );

        //manage bottom margin decorator
        if (HomeActivity.isPlayerHidden) {
            // Reserves 65 dp below the list while the player bar shows, and none when it is
            // hidden.
            bottomMargin.getLayoutParams().height = 0;
        } else {
            bottomMargin.getLayoutParams().height = DensityUtils.dpToPx(65, getContext());
        }


        // reset selected songs on creation
        selectedCount = 0;
        // Clears the shared selection left from an earlier visit, then rebinds so no row stays
        // checked.
        HomeActivity.selectedSongs.clear();
        adapter.notifyDataSetChanged();

        clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));

        searchEditText.addTextChangedListener(new SearchTextWatcher(this) );


        clearSelectedText.setOnClickListener(new CancelClickListener(this));



        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        // Row taps go to SongSelectListener, which toggles the song at that position in songs.
        recyclerView.addOnItemTouchListener(new SongSelectListener(this, recyclerView)) ;
    }
}
