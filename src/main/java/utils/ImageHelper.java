/*
 * Turns a picked image uri into something readable: a filesystem path, or a bitmap decoded to fit
 * given bounds. The two methods share no state and need no call order. Each opens its own cursor
 * or streams through the context's content resolver and closes them with try-with-resources.
 */
package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageHelper {

    /**
     * File path of a file: uri; for a content: uri its _data column, or else a copy of its stream
     * in the cache dir. Null when there is none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        // Providers without a _data column may refuse the projection.
        try (Cursor cursor = resolver.query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback, reached when the query throws, finds no row, or has no usable _data value.
        // Each call overwrites the same cache file, so a path returned earlier then names the
        // newest copy.
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = new File(context.getCacheDir(), "picked_image");
            try (FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Only the bytes read are written, since the last chunk may fill part of the
                // buffer.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including one after a partial copy, gives null.
            return null;
        }
    }

    /**
     * Decodes the uri fitted within maxW x maxH, keeping its aspect ratio and never enlarging it:
     * a power-of-two inSampleSize first, then an exact scale. Null when it is no image.
     */
    public static Bitmap cropBitmap(Context context, Uri uri, int maxW, int maxH) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // A stream that is not a decodable image leaves the bounds at -1.
        if (width <= 0 || height <= 0) {
            return null;
        }
        int targetW = width;
        int targetH = height;
        if (width > maxW || height > maxH) {
            // Cross-multiplied in long to compare aspect ratios without overflow. For 4000x3000
            // into 1000x1000, 4000*1000 >= 3000*1000, so width limits: 1000x750.
            if ((long) width * maxH >= (long) height * maxW) {
                targetW = maxW;
                targetH = (int) Math.max(1, (long) height * maxW / width);
            } else {
                targetH = maxH;
                targetW = (int) Math.max(1, (long) width * maxH / height);
            }
        }
        int sample = 1;
        // Doubles while the next halving still covers the target. For 4000x3000 to 1000x750: 2
        // passes, 4 passes (1000>=1000, 750>=750), 8 fails, so sample is 4.
        while (width / (sample * 2) >= targetW && height / (sample * 2) >= targetH) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // An exact decoded size, as in the example above, needs no second scale.
        if (bitmap == null || (bitmap.getWidth() == targetW && bitmap.getHeight() == targetH)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
        if (scaled != bitmap) {
            // Frees the intermediate only when a new bitmap was made.
            bitmap.recycle();
        }
        return scaled;
    }
}
