/*
 * Lists the background-removal screen's tools and records the chosen one on RemoveBgActivity. A
 * tap moves the highlight, then reaches the activity through the listener. It refreshes the image
 * display, recenters the adjust seek bar and sets currentTab to the row index plus one. Binding
 * colors the selected row in the main color and the other rows in the icon color.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.background.bgeraser.R;
import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

import app.models.OptionItem;

import java.util.ArrayList;
import java.util.List;

public final class ToolAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Item order matters: positions 0 to 4 map to currentTab 1 to 5 in onClick.
     */
    public List<OptionItem> tools;
    public ToolListener listener;

    public int selected;

    @Override
    public final int getItemCount() {
        return this.tools.size();
    }

    public final class ToolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;

        public TextView labelView;

        @Override
        public void onClick(View view) {
            int previousSelected = ToolAdapter.this.selected;
            // The old index is read first so that both affected rows are rebound and recolored.
            ToolAdapter.this.selected = getAdapterPosition();
            ToolAdapter.this.notifyItemChanged(previousSelected);
            ToolAdapter.this.notifyItemChanged(ToolAdapter.this.selected);

            ToolListener toolListener = ToolAdapter.this.listener;
            int position = getAdapterPosition();
            // The listener must be a RemoveBgActivity.ToolSelectedListener, whose activity field
            // is the screen being changed.
            RemoveBgActivity.ToolSelectedListener selectedListener = (RemoveBgActivity.ToolSelectedListener) toolListener;
            selectedListener.activity.refreshImageDisplay();
            RemoveBgActivity activity = selectedListener.activity;
            // Every tool starts from the middle of the seek bar: a max of 200 with progress 100.
            activity.adjustSeekBar.setMax(200);
            activity.adjustSeekBar.setProgress(100);
            // Tool modes are numbered from 1
            if (position == 0) {
                selectedListener.activity.currentTab = 1;
            } else if (position == 1) {
                selectedListener.activity.currentTab = 2;
            } else if (position == 2) {
                selectedListener.activity.currentTab = 3;
            } else if (position == 3) {
                selectedListener.activity.currentTab = 4;
            } else if (position == 4) {
                // A row past 4 still refreshes the display and resets the seek bar, but leaves
                // currentTab unchanged.
                selectedListener.activity.currentTab = 5;
            }
        }

        public ToolHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.image_view_tool_icon);
            this.labelView = view.findViewById(R.id.text_view_tool_name);
            RelativeLayout relativeLayout = view.findViewById(R.id.relative_layout_wrapper_tool);

            view.setTag(view);
            view.setOnClickListener(this);
        }
    }

    /**
     * Stores the caller's list directly in place of the new empty one; the first row starts
     * highlighted.
     */
    public ToolAdapter(Context context, List<OptionItem> list) {
        this.tools = new ArrayList();
        this.selected = 0;

        this.tools = list;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToolHolder toolHolder = (ToolHolder) viewHolder;
        // Tint the selected tool with the main color
        if (this.selected == position) {
            toolHolder.labelView.setTextColor(this.context.getResources().getColor(R.color.mainColor));
            toolHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.mainColor));
        } else {
            toolHolder.labelView.setTextColor(this.context.getResources().getColor(R.color.iconColor));
            toolHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.iconColor));
        }
        OptionItem optionItem = this.tools.get(position);

        toolHolder.labelView.setText(optionItem.label);
        toolHolder.iconView.setImageResource(optionItem.iconRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses the stored context to inflate; attachToRoot is false because RecyclerView adds the
        // row.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_tools, viewGroup, false);
        return new ToolHolder(inflate);
    }

    public interface ToolListener {
    }
}
