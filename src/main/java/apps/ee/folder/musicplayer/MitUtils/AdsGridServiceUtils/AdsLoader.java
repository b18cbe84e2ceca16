/*
 * Fetches promoted-app lists from a remote ad service and tells a listener when they arrive. The
 * constructor reads the network country code, gets the service base URL from a native library,
 * creates the lists and, if online, calls load. On first run, load posts a download request before
 * the display-ads request. The Volley reply to the display-ads request comes back to parseAds,
 * which fills the trending and more-apps lists from their places and calls onAdsLoaded.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import apps.ee.folder.musicplayer.MitUtils.LoadMakSekure;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsLoader {

    /**
     * Implemented by whatever shows the ads; onAdsLoaded can fire more than once per reply, once
     * for each recognised place that is filled.
     */
    public interface AdsLoadListener{
        void onAdsLoaded();
    }

    Activity activity;
    /**
     * Set from the native library in the constructor; endpoint names are appended to it with no
     * separator added.
     */
    private String baseUrl="";
    private LoadMakSekure sekure;
    /**
     * Network country ISO code from TelephonyManager, sent as the country parameter; it is an
     * empty string when no network is registered.
     */
    String countryCode;


    String downloadResult="";
    /**
     * Of these lists, parseAds fills only trendingApps and moreApps; the others are created empty
     * and this class never adds to them.
     */
    public ArrayList<AdsItem>ads;
    public ArrayList<AdsItem> moreApps;
    public ArrayList<AdsItem>trendingApps;
    public ArrayList<AdsItem> featuredApps;
    public ArrayList<AdsItem> topApps;
    public ArrayList<AdsItem> newApps;
    public ArrayList<AdsItem> popularApps;

    /**
     * This is a boolean key inside the preferences file named after the package, not a file name.
     */
    private static String PREF_NAME= "install_pref";
    public AdsLoadListener callback;

    /**
     * Sends a POST (Volley method 1) to the display_ads endpoint, and AdsResponseListener hands
     * the reply to parseAds. Exceptions thrown while building or queueing the request are only
     * printed.
     */
    private void requestDisplayAds()
    {
        try{
            String url=baseUrl+ AdsConstants.DISPLAY_ADS;
            DisplayAdsRequest request=new DisplayAdsRequest(this,1,
                    url,
                    new AdsResponseListener(this),
                    new AdsErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public AdsLoader(Activity activity) {

        this.activity=activity;
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        this.countryCode = tm.getNetworkCountryIso();
        // Constructing LoadMakSekure runs its static initializer, which loads the native library
        // that the next line's native call needs.
        this.sekure=new LoadMakSekure(this.activity);
        this.baseUrl=this.sekure.MitAdsService();
        this.ads=new ArrayList<>();
        this.moreApps=new ArrayList<>();
        this.featuredApps=new ArrayList<>();
        this.topApps=new ArrayList<>();
        this.trendingApps=new ArrayList<>();
        this.newApps=new ArrayList<>();
        this.popularApps=new ArrayList<>();

        // callback stays null unless the activity implements AdsLoadListener or setCallback is
        // called later. The notify methods skip a null callback.
        if(this.activity instanceof AdsLoadListener){
            callback=(AdsLoadListener)this.activity;
        }
        // When offline, load is skipped entirely and nothing here retries it, so the lists stay
        // empty until load is called again.
        if(ConnectivityReceiver.isConnected())
        {
            load();
        }
    }

    /**
     * The list null checks always pass because the constructor creates the lists; only a missing
     * callback stops the notification.
     */
    private void notifyMoreApps(){
        if(moreApps!=null && callback!=null){
            callback.onAdsLoaded();
        }
    }

    private void notifyTrendingApps(){
        if(trendingApps!=null && callback!=null){
            callback.onAdsLoaded();
        }
    }
    private void requestDownloadApp()
    {
        try{
            String url=baseUrl+"download_app";
            DownloadRequest request=new DownloadRequest(this,1,
                    url,
                    new DownloadResponseListener(this),
                    new DownloadErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Returns whether the app ran before and marks it as run
    private boolean checkFirstRun()
    {
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean isLoadedOnceBefore = prefs.getBoolean(PREF_NAME, false);

        // On the very first call this sets the flag but still returns false, so the caller sees a
        // first run once until the app's data is cleared.
        if(!isLoadedOnceBefore)
        {
            prefs.edit().putBoolean(PREF_NAME,true).apply();
        }

        return isLoadedOnceBefore;
    }

    public void setCallback(AdsLoadListener cb){
        callback=cb;
    }
    /**
     * Volley may deliver the two replies in either order; only the display-ads reply fills lists
     * and drives the callback. Each extra call to load appends another copy of every entry,
     * because parseAds never clears the lists.
     */
    public void load(){
        if(!checkFirstRun()){
            requestDownloadApp();
        }

        requestDisplayAds();

    }

    // Place "7" holds the trending apps, place "4" the more apps list
    void parseAds(String response){
        // A missing key (places, id, ads, name, package_name, icon) throws JSONException and stops
        // the parse there; entries added so far are kept, and the interrupted place gets no
        // callback.
        try {
            JSONObject json = new JSONObject(response);
            JSONArray places = json.getJSONArray("places");

                for(int i=0;i<places.length();i++)
                {
                    JSONObject placeObj=places.getJSONObject(i);
                    String placeID=placeObj.getString("id");

                    // Place IDs are compared as strings, ignoring case. For example, place "7"
                    // holding two ads adds two items to trendingApps and then notifies once.
                    if(placeID.equalsIgnoreCase("7")){

                        JSONArray ads =placeObj.getJSONArray("ads");
                        for(int j=0;j<ads.length();j++)
                        {
                            JSONObject adsObj=ads.getJSONObject(j);
                            String name=adsObj.getString("name");
                            String packageName=adsObj.getString("package_name");
                            String icon=adsObj.getString("icon");

                            AdsItem adsItem=new AdsItem();
                            adsItem.setName(name);
                            adsItem.setPackageName(packageName);
                            adsItem.setIcon(icon);
                            trendingApps.add(adsItem);
                        }
                        notifyTrendingApps();

                    }


                    // This is not an else-if, so a reply that holds both places fires onAdsLoaded
                    // twice.
                    if(placeID.equalsIgnoreCase("4")){

                        JSONArray ads =placeObj.getJSONArray("ads");
                        for(int j=0;j<ads.length();j++)
                        {
                            JSONObject adsObj=ads.getJSONObject(j);
                            String name=adsObj.getString("name");
                            String packageName=adsObj.getString("package_name");
                            String icon=adsObj.getString("icon");

                            AdsItem adsItem=new AdsItem();
                            adsItem.setName(name);
                            adsItem.setPackageName(packageName);
                            adsItem.setIcon(icon);
                            moreApps.add(adsItem);
                        }
                        notifyMoreApps();
                    }
                }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
