package app.listeners;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs off the UI thread: prepares the NcnnModel files, builds a person mask for initialBitmap,
 * and keeps only the masked pixels as foregroundBitmap.
 */
public final class BackgroundRemovalTask implements Runnable {

    public final RemoveBgActivity activity;

    @Override
    public final void run() {
        final RemoveBgActivity activity = this.activity;
        final NcnnModel ncnnModel = new NcnnModel();
        final String[] array2 = {"person.bin", "person.proto"};
        // Model files live under filesDir/modle and are copied from the assets folder of the same
        // name.
        final String string = activity.getFilesDir().getAbsolutePath() + "/modle";
        final File file = new File(string);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        // Copy the model files out of the assets if they are not there yet
        try {
            for (final String str : array2) {
                final StringBuilder sb = new StringBuilder();
                sb.append(string);
                sb.append("/");
                sb.append(str);
                final File file2 = new File(sb.toString());
                // Existing files are reused as they are; only missing ones are copied, in
                // 1024-byte chunks.
                if (!file2.exists()) {
                    final AssetManager assets = activity.getAssets();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("modle/");
                    sb2.append(str);
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append(string);
                    sb3.append("/");
                    sb3.append(str);
                    // Both streams are closed on every path, and a copy that fails partway is
                    // deleted so that the next run copies it again.
                    try (InputStream open = assets.open(sb2.toString());
                         FileOutputStream fileOutputStream = new FileOutputStream(sb3.toString())) {
                        final byte[] b = new byte[1024];
                        while (true) {
                            final int read = open.read(b);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(b, 0, read);
                        }
                    } catch (IOException ex) {
                        file2.delete();
                        throw ex;
                    }
                    if (file2.getPath().contains(".7z")) {
                        final String separator = File.separator;
                    }
                }
            }
        } catch (IOException ex) {
            // A copy failure is only logged; InitPerson still runs with whatever files exist.
            ex.printStackTrace();
        }
        ncnnModel.InitPerson(FileUtil.concat(string, "/person.proto"), string + "/person.bin");
        // {0, 0, width, height}: the whole bitmap is the search area.
        int[] array3 = new int[]{0, 0, activity.initialBitmap.getWidth(), activity.initialBitmap.getHeight()};
        final int width = activity.initialBitmap.getWidth();
        final int height = activity.initialBitmap.getHeight();
        // Each pixel array holds width*height ints; at 1080x810 that is 874,800 ints, about 3.5
        // MB.
        final int[] array4 = new int[width * height];
        activity.initialBitmap.getPixels(array4, 0, width, 0, 0, width, height);
        final int[] pixels = new int[width * height];
        // pixels receives the mask output, turned into an ARGB bitmap below.
        ncnnModel.GetPersonRectRefineContour(activity.initialBitmap, array3, pixels);
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        final RemoveBgActivity activity2 = activity.activityRef;
        final Bitmap scaledBitmap2 = Bitmap.createScaledBitmap(activity.initialBitmap, width, height, true);
        final Bitmap scaledBitmap3 = Bitmap.createScaledBitmap(bitmap, width, height, true);
        final Bitmap bitmap3 = Bitmap.createBitmap(scaledBitmap3.getWidth(), scaledBitmap3.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap3);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. DST_IN keeps what is already drawn, scaled by the
        // mask's alpha, so the original must be drawn first and the mask second.
        final Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledBitmap2, 0.0f, 0.0f, (Paint)null);
        canvas.drawBitmap(scaledBitmap3, 0.0f, 0.0f, paint);
        paint.setXfermode((Xfermode)null);
        activity.foregroundBitmap = bitmap3;
        Bitmap.createBitmap(this.activity.foregroundBitmap);
        // Views may only be touched on the UI thread, so showing the result and hiding the loading
        // layout are posted there.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final RemoveBgActivity activity = BackgroundRemovalTask.this.activity;
                final Bitmap foregroundBitmap = activity.foregroundBitmap;
                activity.mainImageView.setImageBitmap(foregroundBitmap);
                BackgroundRemovalTask.this.activity.loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    public BackgroundRemovalTask(RemoveBgActivity activity) {
        this.activity = activity;
    }

}
