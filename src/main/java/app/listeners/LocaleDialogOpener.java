/*
 * On a click, builds and shows a full-screen translucent dialog that lists the locale names from
 * the localeArray resource. A LocaleAdapter fills a RecyclerView with those names, and a
 * LocaleSelectedListener holding the main activity and the dialog becomes the adapter's listener.
 * A new dialog is created for every click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapters.LocaleAdapter;
import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.MainActivity;

public final class LocaleDialogOpener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from(this.activity).inflate(R.layout.dialog_locale, null));
        // The back key and touches outside do not close it; the close view's DialogDismissListener
        // dismisses it.
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.BackgroundColor));
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.BackgroundColor));

        dialog.findViewById(R.id.dialog_locale_close).setOnClickListener(new DialogDismissListener(dialog));

        final String[] localeList = this.activity.getResources().getStringArray(R.array.localeArray);
        final RecyclerView recyclerView = dialog.findViewById(R.id.rvLocale);

        // One vertical span makes the staggered grid lay the locales out as a single column.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setLayoutManager(layoutManager);
        final LocaleAdapter localeAdapter = new LocaleAdapter(localeList);
        recyclerView.setAdapter(localeAdapter);
        // The listener is assigned before show, so it is in place before the user can tap an item.
        localeAdapter.listener = new LocaleSelectedListener(this.activity, dialog);

        dialog.show();
    }

    public LocaleDialogOpener(MainActivity base) {
        this.activity = base;
    }
}
