/*
 * Runs on a worker thread that ScaleBitmapRunnable starts, and cuts the person out of the
 * activity's initialBitmap. It first makes sure the two model files exist under the app's files
 * directory, copying any missing one from the assets, then loads them into an NcnnModel. The model
 * writes one ARGB value per pixel into a mask array, which becomes a bitmap and is used as an
 * alpha mask over the original image. The result goes to the activity's foregroundBitmap and is
 * shown on the UI thread, where the loading layout that ScaleBitmapRunnable made visible is hidden
 * again.
 */
package app.listeners;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BackgroundRemovalTask implements Runnable {

    public final RemoveBgActivity activity;

    @Override
    public final void run() {
        final NcnnModel ncnnModel = new NcnnModel();
        final String[] modelFiles = {"person.bin", "person.proto"};
        final String modelDir = activity.getFilesDir().getAbsolutePath() + "/modle";
        final File modelDirFile = new File(modelDir);
        // The directory must exist before FileOutputStream can create files in it.
        if (!modelDirFile.isDirectory()) {
            modelDirFile.mkdirs();
        }
        // Copy the model files out of the assets if they are not there yet
        try {
            for (final String name : modelFiles) {
                final File modelFile = new File(modelDir + "/" + name);
                if (!modelFile.exists()) {
                    final AssetManager assets = activity.getAssets();
                    // Both streams are closed on every path, and a copy that fails partway is
                    // deleted so that the next run copies it again.
                    try (InputStream in = assets.open("modle/" + name);
                         FileOutputStream out = new FileOutputStream(modelFile)) {
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = in.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException ex) {
                        modelFile.delete();
                        throw ex;
                    }
                }
            }
        } catch (IOException ex) {
            // A failed copy ends the loop and is only logged, and the model setup below still
            // runs.
            ex.printStackTrace();
        }
        ncnnModel.InitPerson(FileUtil.concat(modelDir, "/person.proto"), modelDir + "/person.bin");
        // The search area spans the whole bitmap, so a 900x1200 bitmap gives {0, 0, 900, 1200}.
        int[] searchRect = new int[]{0, 0, activity.initialBitmap.getWidth(), activity.initialBitmap.getHeight()};
        final int width = activity.initialBitmap.getWidth();
        final int height = activity.initialBitmap.getHeight();
        final int[] originalPixels = new int[width * height];
        activity.initialBitmap.getPixels(originalPixels, 0, width, 0, 0, width, height);
        // Holds one int per pixel in row order, and setPixels reads it back with a row stride
        // equal to width.
        final int[] pixels = new int[width * height];
        ncnnModel.GetPersonRectRefineContour(activity.initialBitmap, searchRect, pixels);
        final Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.setPixels(pixels, 0, width, 0, 0, width, height);
        final Bitmap scaledOriginal = Bitmap.createScaledBitmap(activity.initialBitmap, width, height, true);
        final Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);
        final Bitmap foreground = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(foreground);
        // DST_IN keeps what is already drawn, scaled by the mask's alpha, so the original must be
        // drawn first and the mask second.
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledOriginal, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        // The field is set before posting so that the UI runnable reads the finished bitmap.
        activity.foregroundBitmap = foreground;
        // View changes must happen on the UI thread, and this method runs on a worker thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.mainImageView.setImageBitmap(activity.foregroundBitmap);
                activity.loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    public BackgroundRemovalTask(RemoveBgActivity activity) {
        this.activity = activity;
    }

}
