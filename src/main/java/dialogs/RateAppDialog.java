/*
 * A title-less dialog with two buttons. Rate now stores is_rated_2 as true in the APP_EDITOR
 * preferences, opens the store page through RateAppListener.openStore and closes the dialog. Rate
 * later only dismisses it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zenvafen.background.bgeraser.R;

import app.listeners.DialogDismissClickListener;
import app.listeners.RateAppListener;

/**
 * Asks for a rating. Rating now is remembered as is_rated_2 in APP_EDITOR, so MainActivity stops
 * asking.
 */
public class RateAppDialog extends Dialog {

    public final Activity activity;

    public RateAppDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The window feature must be requested before setContentView, so it is done here ahead of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.btnRateNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply updates the preferences in memory at once and writes them to disk in the
                // background, so the store opens without waiting.
                activity.getSharedPreferences("APP_EDITOR", 0).edit().putBoolean("is_rated_2", true).apply();
                RateAppListener.openStore(activity);
                dismiss();
            }
        });
        findViewById(R.id.btnRateLater).setOnClickListener(new DialogDismissClickListener(this));
    }
}
