/*
 * Saves a bitmap as a PNG under a given name in the app's internal files directory, and deletes a
 * file there by that name.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Temporary PNG files in the app's own files dir.
 */
public final class TempFileHelper {

    public static void deleteTempFile(Context context, String name) {
        new File(context.getFilesDir(), name).delete();
    }

    public static void saveTempBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            // PNG is lossless, so the quality argument 100 does not change the written file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
