/*
 * Handles the settings screen's privacy button by opening PolicyActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.PolicyActivity;
import com.zenvafen.background.bgeraser.activities.SettingsActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public PrivacyPolicyListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The explicit intent starts this app's PolicyActivity; the settings screen is not
        // finished, so back returns to it.
        activity.startActivity(new Intent(activity, PolicyActivity.class));
    }
}
