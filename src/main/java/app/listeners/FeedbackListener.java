/*
 * Handles the settings screen's feedback button by starting an e-mail compose screen whose subject
 * is the app name, with no recipient set.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.SettingsActivity;

/**
 * Opens an e-mail app with the app name as subject; the user fills in the address.
 */
public final class FeedbackListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public FeedbackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // ACTION_SENDTO with a bare mailto: URI is matched only by apps that handle that scheme.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // startActivity throws ActivityNotFoundException when no e-mail app is installed; the
        // catch only logs it, so the tap does nothing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
