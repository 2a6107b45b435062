package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.SettingsActivity;

/**
 * Opens the app's store page; the rate and update dialogs open it the same way.
 */
public final class RateAppListener implements View.OnClickListener {

    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    public final SettingsActivity activity;

    public RateAppListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        openStore(activity);
    }

    // The market: link when a store app takes it, else the web link.
    public static void openStore(Activity activity) {
        String packageName = activity.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (market.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(market);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + packageName)));
    }
}
