package listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.view.EraserView;
import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

import utils.ViewUtils;

/**
 * Worker-thread import: builds the editor from previewBitmap with a transparent 42 dp margin on
 * every side (returnResult cuts it off again), then dismisses the dialog, whose dismiss listener
 * puts the editor on screen.
 */
public final class ImageImportTask implements Runnable {

    public final EraserBgActivity activity;
    public final ProgressDialog dialog;

    public ImageImportTask(EraserBgActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Bitmap preview = EraserBgActivity.previewBitmap;
        // A copy, as onDestroy recycles previewBitmap.
        activity.original_bitmap = preview.copy(Bitmap.Config.ARGB_8888, true);
        EraserBgActivity.cropWidth = preview.getWidth();
        EraserBgActivity.cropHeight = preview.getHeight();

        int margin = ViewUtils.dpToPx(activity, 42.0F);
        Bitmap base = Bitmap.createBitmap(preview.getWidth() + margin * 2, preview.getHeight() + margin * 2, Bitmap.Config.ARGB_8888);
        new Canvas(base).drawBitmap(preview, margin, margin, null);

        EraserView editor = new EraserView(activity);
        editor.baseBitmap = base;
        editor.redrawHistory();
        activity.editor = editor;
        dialog.dismiss();
    }
}
