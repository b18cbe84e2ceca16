package apps.ee.folder.musicplayer.MitUtils.AdsGridServiceUtils;

import android.app.Application;
import android.text.TextUtils;

import apps.ee.folder.musicplayer.PrefsManager;

import com.android.volley.toolbox.B;
import com.android.volley.toolbox.q;

import d.a.a.s;

/**
 * instance is set only in onCreate, so getInstance returns null until this Application has been
 * created.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class
            .getSimpleName();

    private s requestQueue;
    private q imageLoader;


    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;

    }

    public q getImageLoader() {

        // Creates the queue first, because the image loader is built on the requestQueue field.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new q(requestQueue,new BitmapLruCache());
        }
        return this.imageLoader;
    }

    public s getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = B.a(getApplicationContext());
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

    public <T> void addToRequestQueue(d.a.a.q<T> req, String tag)
    {
        // A null or empty tag falls back to TAG.
        req.b(TextUtils.isEmpty(tag) ? TAG: tag);
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueue(d.a.a.q<T> req)
    {
        req.b(TAG);
        getRequestQueue().a(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if no request has ever been queued.
        if (requestQueue != null) {
            requestQueue.a(tag);
        }
    }
}
