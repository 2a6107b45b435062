package listeners;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.view.EraserView;
import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

/**
 * Runs on the UI thread once the import dialog closes: shows the editor fitted inside mainLayout
 * in erase mode (the first tool row) and joins its history to the undo and redo buttons.
 */
public final class ImportDismissListener implements DialogInterface.OnDismissListener {

    public final EraserBgActivity activity;

    public ImportDismissListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EraserView editor = activity.editor;
        // Filling the layout, the ImageView's FIT_CENTER scales the bitmap to fit.
        activity.mainLayout.addView(editor, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        editor.setTouchEnabled(true);
        editor.setMODE(1);
        editor.setRadius(activity.sizeSeekBar.getProgress() + 2);
        editor.setThreshold(activity.thresholdSeekBar.getProgress() + 10);
        activity.brushSeekBar.setProgress(editor.getOffset() + 150);
        editor.historyListener = new EraserView.HistoryListener() {
            @Override
            public void onUndoStateChanged(boolean enabled, int count) {
                activity.undoView.setEnabled(enabled);
            }

            @Override
            public void onRedoStateChanged(boolean enabled, int count) {
                activity.redoView.setEnabled(enabled);
            }
        };
    }
}
