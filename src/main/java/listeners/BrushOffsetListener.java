package listeners;

import android.widget.SeekBar;

import app.view.EraserView;
import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

/**
 * Offset seek bar of the erase/restore panel: progress 150 is offset 0, the range is -150..150.
 * OffsetListener and ExtractOffsetListener do the same for the lasso and auto panels.
 */
public class BrushOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserBgActivity activity;

    public BrushOffsetListener(EraserBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraserView editor = activity.editor;
        if (editor != null) {
            editor.setOffset(progress - 150);
            editor.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
