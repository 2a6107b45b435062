/*
 * Closes the given dialog and then ends the RemoveBgActivity when the clicked view is tapped; the
 * dialog goes first so it is not left attached to a finishing activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final RemoveBgActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();

        this.activity.finish();
    }

    public FinishActivityClickListener(RemoveBgActivity base, Dialog d) {
        this.activity = base;
        this.dialog = d;
    }
}
