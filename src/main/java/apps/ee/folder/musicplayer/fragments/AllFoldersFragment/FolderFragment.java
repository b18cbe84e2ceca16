package apps.ee.folder.musicplayer.fragments.AllFoldersFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.AccessGate;
import apps.playlists.folder.musicplayer.activities.AnalyticsBundles;
import apps.playlists.folder.musicplayer.activities.HomeActivity;
import apps.ee.folder.musicplayer.imagecache.ImageLoader;
import apps.ee.folder.musicplayer.utils.DensityUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

// This Fragment is called for the Display of all the folders
// in pager Adapter and has its own layout file.

public class FolderFragment extends Fragment  {

    //Defining the Layout Objects of the Fragment
    View bottomMarginLayout;
    RecyclerView recyclerView;
    FolderAdapter adapter;
    LinearLayoutManager layoutManager;
    ImageView backButton;
    RelativeLayout actionContainer;
    TextView titleView;
    TextView emptyView;
    public RelativeLayout adsContainer;

    // Instance of the ImageLoader Class to display caches of the images/Album Art of folders
    ImageLoader imageLoader;

    //Instance of the AccessGate Class for activity related functions
    AccessGate accessGate;

    // Defining the Interface for overriding its onFolderSelected(int position) Function
    // which is triggered whenever any folder is selected
    public interface FolderSelectedListener {
        /**
         * Receives the row position from FolderTouchListener. That position indexes
         * HomeActivity.playlistCollection's list.
         */
        public void onFolderSelected(int position);
    }

    // Defining the Instance of FolderSelectedListener Interface
    FolderSelectedListener callback;

    // Creating the Instance of the FireBase For Analytics Track

    private FirebaseAnalytics analytics;

    //Defining the Ad Objects
    AdView adView;

    //Function for the Check of the Internet Connection
    public boolean isNetworkAvailable() {
        // Needs the fragment to be attached, because getActivity() returns null otherwise.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. A connection that is still
        // connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // onAttach() callback function is called when the instance of the Fragment
    // is associated with an instance of the FragmentActivity .
    // Getting the folder selection callback from the attached activity
    @Override
    public void onAttach(Context activity) {


        super.onAttach(activity);
        // imageLoader is created before the cast, so it exists even if the host is not a
        // FolderSelectedListener. In that case callback stays null and the exception is only
        // printed.
        try {

            // Getting the Instance of the ImageLoader Class for caches of the images and setting it for folders
            imageLoader = new ImageLoader(activity);
            imageLoader.artMode = "folder";
            callback = (FolderSelectedListener) activity;

        }catch (ClassCastException e) {
            e.printStackTrace();
        }
    }


    //Function called to create the View of the Fragment and its main layout file as defined
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_folder, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutManager is assigned in onViewCreated, which runs before onResume.
        layoutManager.scrollToPositionWithOffset(0,0);
    }

    //Function called to set the component and some actions of different objects of the Fragment
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        adsContainer=(RelativeLayout)v.findViewById(R.id.layout_adsview);
        adView=(AdView)v.findViewById(R.id.banner_adView);
        // No ad is requested while offline. The listener and the container colour are still set
        // either way.
        if(isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


        adView.setAdListener(new FolderAdListener(this));
        adsContainer.setBackgroundColor(HomeActivity.themeColor);

        // Getting the instance of the helper class
        accessGate = new AccessGate(getActivity());

        backButton = (ImageView) v.findViewById(R.id.all_folder_back_btn);//Getting the back button from the layout
        emptyView= (TextView) v.findViewById(R.id.txt_nofound_folder_fragment);    //Getting the empty view from the layout
        actionContainer = (RelativeLayout) v.findViewById(R.id.all_folder_action_container);  //Getting the relative layout object of the action container from the layout
        titleView = (TextView) v.findViewById(R.id.all_folder_fragment_title); //Getting the title text view object from the layout
        bottomMarginLayout = v.findViewById(R.id.bottom_margin_layout); // Getting the layout object which hides the extra view space below the navigation bar layout
        recyclerView = (RecyclerView) v.findViewById(R.id.all_folders_recycler); //Getting the recycler View from the layout

        actionContainer.setBackgroundColor(HomeActivity.themeColor); //Setting the color of background of the action container view

        //Adding the Analytics Tracking for the Activity
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // Analytics errors are printed and swallowed so they cannot stop the view setup that
        // follows.
        try {

            //Adding the Analytics Tracking Events for the Fragment
            Bundle bundle = AnalyticsBundles.buildItemBundle("3", "FOLDERS", "FOLDERS_ACTIVITY");
            //log an event
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            // Collection is re-enabled every time the view is created.
            analytics.setAnalyticsCollectionEnabled(true);

        }
        catch(Exception e){
            e.printStackTrace();
        }

        // Setting the OnClickListener for the back button
        backButton.setOnClickListener(new FolderBackClickListener(this));


        // Setting the bottom extra spacing according to the home activity's flag
        if (HomeActivity.isPlayerHidden) {
            // A height of 0 collapses the spacer. Otherwise it reserves 65dp, converted to pixels
            // for the device density.
            bottomMarginLayout.getLayoutParams().height = 0;
        } else {
            bottomMarginLayout.getLayoutParams().height = DensityUtils.dpToPx(65,getContext());
        }


        // Getting the Instance of Different Objects that are required for the Implementation of
        // the Recycler View for the Folders
        adapter = new FolderAdapter(HomeActivity.playlistCollection.getPlaylists(),getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //Setting the visibility of the content according to the number of the folder Items
        if (HomeActivity.playlistCollection.getPlaylists().size() == 0) {
            // With no folders the list is taken out of the layout (GONE) and the empty text is
            // shown. This is decided only once, when the view is created.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Taps are forwarded to the host through callback. Long presses do nothing.
        recyclerView.addOnItemTouchListener(new FolderTouchListener(this,recyclerView));
    }



}
