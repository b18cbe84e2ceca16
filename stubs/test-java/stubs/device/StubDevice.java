/*
 * Stand-in for what the Android device does for the app under Robolectric: the media library
 * (StubMediaLibrary), the runtime permissions granted, MediaPlayerService answering bindService, and
 * the media session service (StubMediaSessionService).
 */
package stubs.device;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import apps.ee.folder.musicplayer.notificationManager.MediaPlayerService;
import stubs.media.StubMediaLibrary;

public final class StubDevice {

    private StubDevice() {
    }

    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Installs the sample media library, grants the permissions, routes media session commands
     * and lets MediaPlayerService bind; returns the service.
     */
    public static MediaPlayerService install() {
        StubMediaLibrary.install();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(PERMISSIONS);
        StubMediaSessionService.install(app);
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        ComponentName name = new ComponentName(app, MediaPlayerService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, MediaPlayerService.class)));
        return service;
    }
}
