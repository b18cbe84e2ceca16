/*
 * The README's start: runs the launcher activity (SplashActivity) under Robolectric with the
 * stand-ins (ad/version server on loopback, sample media library, permissions granted), follows it
 * to HomeActivity and prints what a person would read there.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.update=true]
 */
package stubs.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apps.ee.folder.musicplayer.R;
import apps.playlists.folder.musicplayer.activities.SplashActivity;
import stubs.device.StubDevice;
import stubs.server.StubAdServer;

/**
 * Drives the launcher activity against a loopback stub server and stubbed device, waits for its
 * version-check request, prints any showing dialog, then starts the activity it launched next,
 * polls up to 200 times for the local list's adapter, and prints the song count and visible texts;
 * the server always stops in finally.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubAdServer server = StubAdServer.start();
        server.pointAppAtThisServer();
        server.setUpdateAvailable(Boolean.getBoolean("start.update"));
        server.addTrendingApp("Sample Radio", "com.example.radio");
        StubDevice.install();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            server.awaitRequest("/check_version_code", 5000);
            Thread.sleep(300);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Splash shows a dialog:");
                print(dialog.getWindow().getDecorView());
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            RecyclerView local = home.findViewById(R.id.localMusicList_home);
            for (int i = 0; i < 200 && local.getAdapter() == null; i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("Activity shown: " + home.getClass().getSimpleName());
            System.out.println("Songs listed: " + (local.getAdapter() == null ? 0 : local.getAdapter().getItemCount()));
            System.out.println("Texts on screen:");
            print(home.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the text of every shown TextView, in layout order.
     */
    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
