/*
 * Base activity that asks for a fixed set of audio, storage and phone-state permissions and
 * reports the outcome to subclasses through onPermissionGranted or onPermissionDenied, passing the
 * request code. Only permissions not yet granted are requested. When none are missing, the grant
 * is reported at once and no system dialog appears. A denial shows a long snackbar whose SETTING
 * action is handled by SettingsActionListener.
 */
package apps.playlists.folder.musicplayer.activities;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import apps.ee.folder.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    public static final int PERMISSION_REQUEST_CODE = 100;

    public abstract void onPermissionDenied(int requestCode);

    public abstract void onPermissionGranted(int requestCode);

    public void requestAppPermissions() {
        // Every permission goes through the same request code, 100, which SplashActivity compares
        // against in onPermissionGranted.
        requestPermissionsSafely(new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, PERMISSION_REQUEST_CODE);
    }

    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        String[] filteredPermissions = filterDeniedPermissions(permissions);
        if (filteredPermissions.length != 0) {
            boolean shouldShowRational = false;
            int result = 0;
            for (String permission : filteredPermissions) {
                // The grant codes are summed. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1,
                // so any missing permission makes the sum non-zero; for example, two denied
                // permissions give -2.
                result += ContextCompat.checkSelfPermission(this, permission);
                shouldShowRational = shouldShowRational || ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            if (result != 0) {
                ActivityCompat.requestPermissions(this, filteredPermissions, requestCode);
            } else {
                onPermissionGranted(requestCode);
            }
        } else {
            onPermissionGranted(requestCode);
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The same summing is used here. An empty result array, which the system returns when a
     * request is cancelled, counts as denied, and so does any non-zero entry.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionCheck = 0;
        for (int b : grantResults) {
            permissionCheck += b;
        }
        if (grantResults.length <= 0 || permissionCheck != 0) {
            // If building, styling or showing the snackbar throws, the exception is printed and
            // onPermissionDenied is not called.
            try {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG).setAction("SETTING", new SettingsActionListener(this)).setActionTextColor(Color.RED);
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.CYAN);
                snackbar.show();
                onPermissionDenied(requestCode);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        onPermissionGranted(requestCode);
    }

    /**
     * Checks each permission against the application context and keeps the input order. The result
     * is an empty array when all permissions are granted.
     */
    public String[] filterDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (int counter = 0; counter < permissions.length; counter++) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[counter]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[counter]);
            }
        }
        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }
}
