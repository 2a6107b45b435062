/*
 * A title-less dialog offering an update. The update button opens this app's store page through
 * RateAppListener.openStore and leaves the dialog open; the later button dismisses it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenvafen.background.bgeraser.R;

import app.listeners.DialogDismissClickListener;
import app.listeners.RateAppListener;

/**
 * Shown when the remote config names a newer version: update opens the store page.
 */
public class UpdateDialog extends Dialog {

    public final Activity activity;

    public UpdateDialog(Activity activity, FirebaseRemoteConfig remoteConfig) {
        super(activity);
        this.activity = activity;
        // The window feature has to be requested before setContentView runs in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_update);
        findViewById(R.id.btnUpdateNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the store.
                RateAppListener.openStore(activity);
            }
        });
        findViewById(R.id.btnUpdateLater).setOnClickListener(new DialogDismissClickListener(this));
    }
}
