/*
 * Publishes itself as a static instance in onCreate and lazily builds one Volley request queue and
 * one image loader that the ad and referrer code share. onCreate also initialises PrefsManager
 * with the application. getInstance returns null until onCreate has run.
 */
package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.text.TextUtils;

import apps.ee.folder.musicplayer.PrefsManager;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.ImageLoader;

import com.android.volley.RequestQueue;

public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;


    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;

    }

    public ImageLoader getImageLoader() {

        getRequestQueue();
        if (imageLoader == null) {
            // The cache takes BitmapLruCache's default size, one eighth of the heap limit measured
            // in kilobytes.
            imageLoader = new ImageLoader(requestQueue,new BitmapLruCache());
        }
        return this.imageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context so that the queue holds no reference to an activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }




    @Override
    public void onCreate()
    {
        super.onCreate();
        instance=this;
        PrefsManager.getInstance().init(instance);
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag)
    {
        // A null or empty tag falls back to TAG, the same tag the one-argument overload sets, so
        // cancelPendingRequests(TAG) cancels requests from both overloads.
        req.setTag(TextUtils.isEmpty(tag) ? TAG: tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req)
    {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
