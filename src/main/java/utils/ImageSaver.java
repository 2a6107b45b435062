/*
 * Encodes a bitmap at quality 100 into a named file in one fixed folder under external storage,
 * creating the folder when needed and replacing any file of that name; the two wrappers only pick
 * format and extension.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zenvafen.background.bgeraser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes saved works into the folder WorkActivity lists (external storage + seFolder).
 */
public final class ImageSaver {

    // PNG, so the erased background stays transparent.
    public static File saveImage(Context context, Bitmap bitmap, String name) throws IOException {
        return save(context, bitmap, name + ".png", Bitmap.CompressFormat.PNG);
    }

    // The composited layout is opaque, so JPEG.
    public static File saveComposite(Context context, Bitmap bitmap, String name) throws IOException {
        return save(context, bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    public static File save(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) throws IOException {
        // Joined as plain strings, so the seFolder text must begin with a path separator to land
        // inside the storage root.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + context.getString(R.string.seFolder));
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false from compress becomes an IOException, so callers never get back the File of
            // an unencoded image.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Could not encode " + fileName);
            }
        }
        return file;
    }
}
