/*
 * Dismisses its dialog on any click; LocaleDialogOpener attaches it to the locale dialog's close
 * view.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(Dialog d){
        this.dialog = d;
    }
}
