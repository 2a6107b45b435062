/*
 * Builds and shows an alert with a title, a message and two buttons. The positive button opens the
 * system details page for this app, where the user can grant the permission by hand. The negative
 * button only closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenvafen.background.bgeraser.R;

/**
 * Shown when a permission is denied for good: leads to the app's details settings.
 */
public final class PermissionSettingsHelper {

    public static void openSettings(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A package: URI naming this app tells the settings screen which app's
                        // page to open.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                // The dialog's buttons dismiss it themselves.
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
