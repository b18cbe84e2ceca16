/*
 * Builds and shows a fresh sleep-timer dialog on every tap. Its Set button goes to SleepTimerOwner
 * together with both input fields, and its cancel button goes to CancelTimerClickListener. Both
 * handlers act on the home activity this listener keeps.
 */
package apps.playlists.folder.musicplayer.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import apps.ee.folder.musicplayer.R;

/**
 * Opens the sleep-timer dialog: a timer by minutes or by number of songs, or, with one set, its
 * cancel button.
 */
class SleepTimerClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SleepTimerClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_sleep_timer);
        dialog.findViewById(R.id.sleep_timer_set).setOnClickListener(new SleepTimerOwner(this, dialog,
                (EditText) dialog.findViewById(R.id.sleep_timer_minutes), (EditText) dialog.findViewById(R.id.sleep_timer_songs)));
        View cancel = dialog.findViewById(R.id.sleep_timer_cancel);
        // Cancel is shown only while a minute or song timer is active, judged from the activity's
        // flags at the moment the dialog opens.
        cancel.setVisibility(activity.isTimerSet || activity.isSongTimerSet ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new CancelTimerClickListener(activity, dialog));
        dialog.show();
    }
}
