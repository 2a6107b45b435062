/*
 * Applies the seek bar's value as the eraser editor's threshold only when the user lifts the
 * finger, then rebuilds the mask in a MaskUpdateTask from EraserView.maskSource.
 */
package app.listeners;

import android.widget.SeekBar;

import app.view.EraserView;
import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

/**
 * special class for SeekBar Listener
 * */
public final class EraserThresholdListener implements
        SeekBar.OnSeekBarChangeListener {

    public final EraserBgActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EraserView editor = activity.editor;
        if (editor != null) {
            editor.setThreshold(seekBar.getProgress() + 10);
            // The processing flag is set before the task starts, so no second task starts while it
            // stays true; progress 0 gives threshold 10.
            if (editor.mask != null && !editor.processing) {
                editor.processing = true;
                editor.new MaskUpdateTask(EraserView.maskSource).execute(new Void[0]);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    public EraserThresholdListener(EraserBgActivity activity){
        this.activity = activity;
    }

}
