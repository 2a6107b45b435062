/*
 * Lists the eraser screen's tools and switches the editor in EraserBgActivity when one is tapped.
 * A tap moves the highlight, then branches on the row index. Rows 0 to 3 give touch to the editor,
 * remove the container's touch listener, set edit mode 1 to 4 and redraw. Each of them then syncs
 * one seek bar from the editor offset and shows one of three option panels. Row 4 sets mode 0,
 * moves touch handling to the container with an ImageTouchListener and hides all three panels. The
 * order of the tool list must therefore match these branches.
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
import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

import app.listeners.ImageTouchListener;
import app.models.OptionItem;

import java.util.ArrayList;
import java.util.List;

public final class EraserToolAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Item order carries meaning: the item at position n triggers branch n in onClick. Any item
     * past position 4 only moves the highlight.
     */
    public List<OptionItem> tools;
    public EraserToolListener listener;
    /**
     * Highlighted row, initially 0 so the first tool is shown as active.
     */
    public int selected;

    @Override
    public final int getItemCount() {
        return this.tools.size();
    }


    public final class EraserToolHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;

        public TextView labelView;

        @Override
        public void onClick(View view) {
            // The previous index is kept so that both the old row and the new row are rebound and
            // recolored.
            int previousSelected = EraserToolAdapter.this.selected;
            EraserToolAdapter.this.selected = getAdapterPosition();
            EraserToolAdapter.this.notifyItemChanged(previousSelected);
            EraserToolAdapter.this.notifyItemChanged(EraserToolAdapter.this.selected);

            EraserToolListener toolListener = EraserToolAdapter.this.listener;
            int position = getAdapterPosition();
            // The listener must be an EraserBgActivity.EraserToolSelectedListener; its activity
            // field gives access to the editor, the seek bars and the panels.
            EraserBgActivity.EraserToolSelectedListener selectedListener = (EraserBgActivity.EraserToolSelectedListener) toolListener;
            if (position == 0) {
                selectedListener.activity.editor.setTouchEnabled(true);
                // Clearing the container's listener undoes what row 4 installs, so touches go back
                // to the editor.
                selectedListener.activity.mainLayout.setOnTouchListener(null);
                selectedListener.activity.editor.setMODE(1);
                // Redraws the editor so the new mode shows at once.
                selectedListener.activity.editor.invalidate();
                EraserBgActivity activity = selectedListener.activity;
                // The seek bar position is the editor offset shifted by 150. For example, offset
                // 20 gives progress 170 and offset -150 gives 0.
                activity.brushSeekBar.setProgress(activity.editor.getOffset() + 150);
                selectedListener.activity.eraserLayout.setVisibility(View.VISIBLE);
                selectedListener.activity.autoLayout.setVisibility(View.GONE);
                selectedListener.activity.lassoLayout.setVisibility(View.GONE);
            } else if (position == 1) {
                // Row 1 uses mode 2, syncs the extract seek bar and shows only the auto panel.
                selectedListener.activity.editor.setTouchEnabled(true);
                selectedListener.activity.mainLayout.setOnTouchListener(null);
                selectedListener.activity.editor.setMODE(2);
                selectedListener.activity.editor.invalidate();
                EraserBgActivity activity = selectedListener.activity;
                activity.extractSeekBar.setProgress(activity.editor.getOffset() + 150);
                selectedListener.activity.eraserLayout.setVisibility(View.GONE);
                selectedListener.activity.autoLayout.setVisibility(View.VISIBLE);
                selectedListener.activity.lassoLayout.setVisibility(View.GONE);
            } else if (position == 2) {
                // Row 2 uses mode 3, syncs the offset seek bar and shows only the lasso panel.
                selectedListener.activity.editor.setTouchEnabled(true);
                selectedListener.activity.mainLayout.setOnTouchListener(null);
                selectedListener.activity.editor.setMODE(3);
                selectedListener.activity.editor.invalidate();
                EraserBgActivity activity = selectedListener.activity;
                activity.offsetSeekBar.setProgress(activity.editor.getOffset() + 150);
                selectedListener.activity.eraserLayout.setVisibility(View.GONE);
                selectedListener.activity.autoLayout.setVisibility(View.GONE);
                selectedListener.activity.lassoLayout.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                // Row 3 shows the same brush seek bar and eraser panel as row 0; only the mode
                // number, 4, differs.
                selectedListener.activity.editor.setTouchEnabled(true);
                selectedListener.activity.mainLayout.setOnTouchListener(null);
                selectedListener.activity.editor.setMODE(4);
                selectedListener.activity.editor.invalidate();
                EraserBgActivity activity = selectedListener.activity;
                activity.brushSeekBar.setProgress(activity.editor.getOffset() + 150);
                selectedListener.activity.eraserLayout.setVisibility(View.VISIBLE);
                selectedListener.activity.autoLayout.setVisibility(View.GONE);
                selectedListener.activity.lassoLayout.setVisibility(View.GONE);
            } else if (position == 4) {
                // Mode 0 hands touches to the container instead of the erase view
                selectedListener.activity.editor.setTouchEnabled(false);
                // A fresh ImageTouchListener is attached on each tap of this row. Rows 0 to 3
                // remove it again.
                selectedListener.activity.mainLayout.setOnTouchListener(new ImageTouchListener());
                selectedListener.activity.editor.setMODE(0);
                selectedListener.activity.editor.invalidate();
                // No seek bar is synced here, because all option panels are hidden in this mode.
                selectedListener.activity.eraserLayout.setVisibility(View.GONE);
                selectedListener.activity.autoLayout.setVisibility(View.GONE);
                selectedListener.activity.lassoLayout.setVisibility(View.GONE);
            }
        }

        public EraserToolHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.image_view_tool_icon);
            this.labelView = view.findViewById(R.id.text_view_tool_name);
            RelativeLayout wrapper = view.findViewById(R.id.relative_layout_wrapper_tool);

            view.setTag(view);
            view.setOnClickListener(this);
        }
    }


    /**
     * The given list is assigned directly, replacing the empty list created just before, so later
     * changes to it show up in getItemCount and binding.
     */
    public EraserToolAdapter(Context context, List<OptionItem> list) {

        this.tools = new ArrayList();
        this.selected = 0;

        this.tools = list;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Colors are set in both branches because holders are recycled between the selected row
        // and the other rows.
        EraserToolHolder eraserToolHolder = (EraserToolHolder) viewHolder;
        // Tint the selected tool with the main color
        if (this.selected == position) {
            eraserToolHolder.labelView.setTextColor(this.context.getResources().getColor(R.color.mainColor));
            eraserToolHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.mainColor));
        } else {
            eraserToolHolder.labelView.setTextColor(this.context.getResources().getColor(R.color.iconColor));
            eraserToolHolder.iconView.setColorFilter(this.context.getResources().getColor(R.color.iconColor));
        }

        // Label and icon come from the item at this position, so they stay in step with the tool
        // order that onClick relies on.
        OptionItem optionItem = this.tools.get(position);
        eraserToolHolder.labelView.setText(optionItem.label);
        eraserToolHolder.iconView.setImageResource(optionItem.iconRes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, with attachToRoot
        // false so RecyclerView attaches the row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_eraser, viewGroup, false);
        return new EraserToolHolder(view);
    }

    /**
     * Declares no methods; onClick relies on casting the listener to its concrete type.
     */
    public interface EraserToolListener {
    }
}
