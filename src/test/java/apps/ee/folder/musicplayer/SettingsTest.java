/*
 * Robolectric tests for the Settings screen opened from the drawer. One test picks a theme colour
 * from the bottom-sheet grid; the other checks the More apps, Rate us and Privacy policy rows,
 * which open links. The colour test checks that the header, the local panel bar and the status bar
 * change at once, and again after the activity is destroyed and restarted, with
 * HomeActivity.themeSettings holding the colour. The link test reads each row's started intent
 * through clickForLink, first online, then with no store app, then offline.
 */
package apps.ee.folder.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apps.ee.folder.musicplayer.data.ColorPalette;
import apps.playlists.folder.musicplayer.activities.AppConstants;
import apps.playlists.folder.musicplayer.activities.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.newProcess();
    }

    /** Opens Settings from the drawer and returns its view. */
    static View openSettings(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        AppTestSupport.idle(500);
        return home.getSupportFragmentManager().findFragmentByTag("settings").getView();
    }

    /**
     * Casts the background to a plain ColorDrawable; any other kind of drawable fails the cast and
     * the test.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void pickedColourIsAppliedAndKeptForTheNextStart() throws Exception {
        ActivityController<HomeActivity> controller = AppTestSupport.startHome();
        HomeActivity home = controller.get();
        View settings = openSettings(home);
        settings.findViewById(R.id.theme_card).performClick();
        View sheet = settings.findViewById(R.id.layout_bottomsheet_colorpicker);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        GridView grid = settings.findViewById(R.id.gridview_cp);
        // Lays the grid out so its cells exist as children. getChildAt(3) is the fourth colour,
        // the same index that is read from ColorPalette below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(3).findViewById(R.id.img_colorselection_row).performClick();

        int picked = Color.parseColor(ColorPalette.getColors().get(3));
        assertEquals(0xff009688, picked);
        assertEquals(picked, background(HomeActivity.headerLayout));
        assertEquals(picked, background(home.findViewById(R.id.local_panel_bar)));
        assertEquals(View.GONE, sheet.getVisibility());
        // each channel 25 darker, the red 0 staying 0
        assertEquals(0xff007d6f, home.getWindow().getStatusBarColor());

        // Restarts the activity. The expected status bar value is the picked colour darkened:
        // green 0x96 (150) less 25 is 0x7d (125), and blue 0x88 (136) less 25 is 0x6f (111).
        controller.pause().stop().destroy();
        HomeActivity next = AppTestSupport.startHome().get();
        assertEquals(picked, background(next.findViewById(R.id.home_header)));
        assertEquals(picked, background(next.findViewById(R.id.local_panel_bar)));
        assertEquals(0xff007d6f, next.getWindow().getStatusBarColor());
        assertEquals(picked, HomeActivity.themeSettings.getColor());
    }

    static String clickForLink(HomeActivity home, View settings, int id) {
        settings.findViewById(id).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Returns null when the click started no activity, which is how the offline checks show
        // that a link was not opened.
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void linksOpenWhileOnlineOnly() throws Exception {
        HomeActivity home = AppTestSupport.startHome().get();
        View settings = openSettings(home);
        assertEquals(AppConstants.DEVELOPER_URL, clickForLink(home, settings, R.id.layout_moreapps_st));
        assertEquals("market://details?id=apps.ee.folder.musicplayer", clickForLink(home, settings, R.id.layout_rateus_st));
        assertEquals(home.getString(R.string.privacy_url), clickForLink(home, settings, R.id.layout_privacypolicy_st));

        // no store app: Rate us opens the store's web page
        String web = "https://play.google.com/store/apps/details?id=apps.ee.folder.musicplayer";
        shadowOf(home.getApplication()).checkActivities(true);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        assertEquals(web, clickForLink(home, settings, R.id.layout_rateus_st));

        // With no active network, none of the three rows starts an activity.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(clickForLink(home, settings, R.id.layout_moreapps_st));
        assertNull(clickForLink(home, settings, R.id.layout_rateus_st));
        assertNull(clickForLink(home, settings, R.id.layout_privacypolicy_st));
    }
}
