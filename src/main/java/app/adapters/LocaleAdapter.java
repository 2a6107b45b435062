/*
 * Lists language names in a dialog and applies the tapped one. A tap moves the selection, then
 * maps rows 0, 1 and 2 to the codes "en", "ar" and "hi". It passes that code to
 * MainActivity.changeLanguage, reached through the listener's activity, and closes the listener's
 * dialog.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.MainActivity;

import app.listeners.LocaleSelectedListener;

public final class LocaleAdapter extends RecyclerView.Adapter {
    /**
     * Display names; their order must match the row-to-code mapping in onClick.
     */
    public String[] locales;

    public int selected;

    public LocaleListener listener;

    @Override
    public final int getItemCount() {
        return this.locales.length;
    }

    public final class LocaleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView labelView;

        @Override
        public void onClick(View view) {
            // Rebinding the old and new rows keeps RecyclerView in step with the new selected
            // index.
            int previousSelected = LocaleAdapter.this.selected;
            LocaleAdapter.this.selected = getAdapterPosition();
            LocaleAdapter.this.notifyItemChanged(previousSelected);
            LocaleAdapter.this.notifyItemChanged(LocaleAdapter.this.selected);

            LocaleListener localeListener = LocaleAdapter.this.listener;
            int position = getAdapterPosition();
            // The listener must be a LocaleSelectedListener, since both its activity and its
            // dialog are used below.
            LocaleSelectedListener selectedListener = (LocaleSelectedListener) localeListener;
            // Map the selected row to its language code
            if (position == 0) {
                MainActivity activity = selectedListener.activity;
                MainActivity.changeLanguage(activity, activity, "en");
            } else if (position == 1) {
                MainActivity activity = selectedListener.activity;
                MainActivity.changeLanguage(activity, activity, "ar");
            } else if (position == 2) {
                MainActivity activity = selectedListener.activity;
                MainActivity.changeLanguage(activity, activity, "hi");
            }
            // The dialog is closed for every row, including any row past 2, which changes no
            // language.
            selectedListener.dialog.dismiss();
        }

        public LocaleHolder(View view) {
            super(view);
            this.labelView = view.findViewById(R.id.tvLocale);

            view.setTag(view);
            view.setOnClickListener(this);
        }
    }

    /**
     * The array is kept as given; its length sets the row count.
     */
    public LocaleAdapter(String[] languages) {
        this.selected = 0;
        this.locales = languages;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((LocaleHolder)viewHolder).labelView.setText(this.locales[position]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_locale, viewGroup, false);
        return new LocaleHolder(inflate);
    }

    public interface LocaleListener {
    }
}
