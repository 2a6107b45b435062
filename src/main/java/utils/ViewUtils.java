package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

public final class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The drawable resource as a bitmap of exactly w x h; w or h <= 0 keeps its own size. A
     * non-bitmap drawable is drawn into the bitmap.
     */
    public static Bitmap decodeScaledResource(Context context, int resId, int w, int h) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        if (w <= 0 || h <= 0) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            w = Math.max(1, drawable.getIntrinsicWidth());
            h = Math.max(1, drawable.getIntrinsicHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * The original's pixels kept where the edited bitmap is opaque (DST_IN with the edited alpha);
     * the edited bitmap is scaled to the original's size first.
     */
    public static Bitmap applyMask(Bitmap original, Bitmap edited) {
        if (original == null) {
            return edited;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        if (edited.getWidth() != width || edited.getHeight() != height) {
            edited = Bitmap.createScaledBitmap(edited, width, height, true);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(original, 0f, 0f, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(edited, 0f, 0f, paint);
        return result;
    }

    // The editor's background pattern: the drawable repeated in both directions.
    public static void applyBackground(EraserBgActivity activity, int resId) {
        Bitmap tile = decodeScaledResource(activity, resId, 0, 0);
        EraserBgActivity.shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (activity.editor != null) {
            activity.editor.invalidate();
        }
    }
}
