/*
 * Shows the trending-apps grid full screen. onCreate builds an AdsLoader, which registers this
 * activity as its listener because the activity implements AdsLoadListener. When ads arrive,
 * onAdsLoaded reveals the grid, binds the trending list and opens the Play Store page of any
 * tapped app. The screen also shows a no-internet panel when offline, closes on the back button
 * and opens a fixed web address when the privacy text is tapped.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apps.ee.folder.musicplayer.MitUtils.UnderlineTextView;
import apps.ee.folder.musicplayer.R;

public class TrendingAppActivity extends AppCompatActivity implements AdsLoader.AdsLoadListener {

    Activity activity;
    RelativeLayout adsLayout;
    UnderlineTextView privacyText;
    AdsLoader adsLoader;
    private GridView gridView;

    @Override
    public void onAdsLoaded() {
        // The list is never null after the loader is built, so this runs on every callback,
        // including the one for the more-apps place, and rebuilds the adapter each time.
        if(adsLoader.trendingApps!=null){
           gridView.setVisibility(View.VISIBLE);
           adsLayout.setVisibility(View.VISIBLE);
           AdsGridAdapter adapter =new AdsGridAdapter(activity,R.layout.ads_griditem,adsLoader.trendingApps);
           gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Reads the live list by position; it matches what is on screen because the
                    // adapter shows the same list.
                    AdsItem adsItem=adsLoader.trendingApps.get(position);
                    try {
                        // The market scheme opens the Play Store app; if no app handles it, the
                        // catch falls back to the web store address.
                        Uri uri = Uri.parse("market://details?id=" + adsItem.getPackageName());
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + adsItem.getPackageName())));
                    }
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_trendind_app);
        activity=TrendingAppActivity.this;

        // Built before findViewById, which works because onAdsLoaded runs only later from a Volley
        // reply, after onCreate has assigned gridView and adsLayout.
        adsLoader=new AdsLoader(activity);

        final ImageView btn_back=(ImageView)findViewById(R.id.btn_Adsback);
        RelativeLayout noInternetLayout=(RelativeLayout)findViewById(R.id.no_internet_layout);
        adsLayout=(RelativeLayout)findViewById(R.id.layout_adstext);
        gridView=(GridView)findViewById(R.id.ads_gridview);

        if(ConnectivityReceiver.isConnected())
        {
            noInternetLayout.setVisibility(View.GONE);
        }
        else
        {
            noInternetLayout.setVisibility(View.VISIBLE);
        }

        btn_back.setOnClickListener(new BackClickListener(this));
        privacyText=(UnderlineTextView)findViewById(R.id.privacy);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can open the link, the exception is swallowed and the tap does
                // nothing.
                try {
                    Uri uri = Uri.parse("https://google.com");
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                }
            }
        });

    }
}
