/*
 * Keeps the main activity and the open locale dialog together as the LocaleAdapter's listener,
 * which LocaleDialogOpener creates for each dialog.
 */
package app.listeners;

import android.app.Dialog;

import app.adapters.LocaleAdapter;
import com.zenvafen.background.bgeraser.activities.MainActivity;

public final class LocaleSelectedListener implements LocaleAdapter.LocaleListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public LocaleSelectedListener(MainActivity base, Dialog dialog) {
        this.activity = base;
        this.dialog = dialog;
    }
}
