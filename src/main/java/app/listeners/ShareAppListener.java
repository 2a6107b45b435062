/*
 * Handles the settings screen's share button. It builds a plain-text message from the
 * share_app_text string, a space and the web store link for this package, then lets the user pick
 * the target app.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.SettingsActivity;

/**
 * Shares the app's store link as plain text through a chooser.
 */
public final class ShareAppListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ShareAppListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text) + " "
                + RateAppListener.STORE_LINK + activity.getPackageName());
        // A null title leaves the chooser's default title, and the chooser appears even when only
        // one app can take the share.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
