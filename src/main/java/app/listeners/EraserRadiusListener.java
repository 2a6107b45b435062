/*
 * Sets the eraser editor's brush radius from a seek bar while it moves, and redraws the editor at
 * once.
 */
package app.listeners;

import android.widget.SeekBar;

import app.view.EraserView;
import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

public final class EraserRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final EraserBgActivity activity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        EraserView v = this.activity.editor;
        // The editor may not exist yet; the +2 offset means progress 0 gives radius 2 and progress
        // 30 gives 32.
        if (v != null) {
            v.setRadius(progress + 2);
            activity.editor.invalidate();
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    public EraserRadiusListener(EraserBgActivity activity){
        this.activity = activity;
    }
}
