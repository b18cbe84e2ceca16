/*
 * onAttach keeps the context and the listener, and casts the host to HomeActivity. onViewCreated
 * requests the banner ad, themes and wires the play-all button, builds the song list over
 * HomeActivity.allSongs, and chooses between the list and the empty text. onResume scrolls to the
 * top and posts PlayAllFabAnimator after 500 ms. The button and refresh helpers do nothing before
 * the view exists, and indexOfSong finds a song's place in allSongs by title.
 */
package apps.ee.folder.musicplayer.fragments.LocalMusicFragments;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.playlists.folder.musicplayer.activities.AccessGate;
import apps.ee.folder.musicplayer.model.SongInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows HomeActivity.allSongs with a play-all button, an empty-state text and a banner ad. The
 * host is expected to be a HomeActivity implementing LocalMusicListener.
 */
public class LocalMusicFragment extends Fragment{

    RecyclerView recyclerView;
    SongAdapter adapter;
    HomeActivity activity;
    FloatingActionButton playAllButton;
    TextView emptyText;
    Context context;

    LocalMusicListener listener;
    LinearLayoutManager layoutManager;
    AccessGate accessGate;
    AdView adView;
    public RelativeLayout adsLayout;
    public interface LocalMusicListener{
        void onSongSelected(int position);
    }


    /**
     * Needs an attached activity; returns true only when an active network exists and is connected
     * or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * A linear scan that compares titles, not paths or ids. It returns the first match, so with
     * titles [A, B, A] a song titled A gives 0, and it returns -1 when nothing matches. Every
     * stored title must be non-null, because equals is called on it.
     */
    public int indexOfSong(SongInfo song){
        for (int i=0; i<HomeActivity.allSongs.size(); i++){
            if (HomeActivity.allSongs.get(i).getTitle().equals(song.getTitle())){
                return i;
            }
        }
        return -1;
    }

    /**
     * INVISIBLE keeps the button's layout space; the null check makes this a no-op before
     * onViewCreated assigns the button.
     */
    public void hidePlayAllButton(){
        if (playAllButton != null){
            playAllButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showPlayAllButton(){
        if (playAllButton != null){
            playAllButton.setVisibility(View.VISIBLE);
        }
    }

    public void notifyAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast here is only printed, which leaves listener null.
            listener = (LocalMusicListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
        this.context = context;
        // This cast is not guarded, so a host that is not a HomeActivity throws ClassCastException
        // during attach.
        this.activity = (HomeActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_music, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager exists here because onViewCreated runs before onResume; PlayAllFabAnimator
        // runs on the main thread half a second after each resume.
        layoutManager.scrollToPositionWithOffset(0,0);
        new Handler().postDelayed(new PlayAllFabAnimator(this),500);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adsLayout = view.findViewById(R.id.layout_adsview);
        adView = (AdView)view.findViewById(R.id.banner_adView);
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new LocalAdListener(this));
        adsLayout.setBackgroundColor(HomeActivity.themeColor);
        accessGate = new AccessGate(getActivity());
        playAllButton = view.findViewById(R.id.play_all_fab_local);
        emptyText = view.findViewById(R.id.txt_nofound_song_fragment);
        recyclerView = view.findViewById(R.id.localMusicList);
        // Button visibility, the list and the empty text below all follow allSongs.
        if(HomeActivity.allSongs.size()==0){
            // With no songs the button is hidden; with songs, this code leaves its visibility
            // unchanged.
            playAllButton.setVisibility(View.INVISIBLE);
        }

        // The tint and click listener are set even when the button is hidden, so showPlayAllButton
        // can later reveal a themed, working button.
        playAllButton.setBackgroundTintList(ColorStateList.valueOf(HomeActivity.themeColor));
        playAllButton.setOnClickListener(new LocalPlayAllClickListener(this));

        adapter = new SongAdapter(HomeActivity.allSongs,getContext());
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // For example, an empty allSongs shows only the empty text, while any songs show the list.
        // This is decided once, and notifyAdapter does not revisit it.
        if (HomeActivity.allSongs.size() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
        recyclerView.addOnItemTouchListener(new SongItemTouchListener(this,recyclerView));



    }


}
