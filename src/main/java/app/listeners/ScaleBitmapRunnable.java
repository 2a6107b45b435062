/*
 * Shrinks or enlarges the static RemoveBgActivity.originalBitmap to fit the main image view while
 * keeping its aspect ratio, and stores the result as initialBitmap. It then shows the loading
 * layout and starts BackgroundRemovalTask on a new thread. initialBitmap must be set before that
 * thread starts, because the task reads it.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

public final class ScaleBitmapRunnable implements Runnable {

    public ScaleBitmapRunnable(RemoveBgActivity activity) {
        this.activity = activity;
    }

    public final RemoveBgActivity activity;

    @Override
    public final void run() {
        int scaleHeight;
        int scaleWidth;
        final RemoveBgActivity activity = this.activity.activityRef;
        final Bitmap bitmap = RemoveBgActivity.originalBitmap;

        final int maxWidth = this.activity.mainImageView.getWidth();
        final int maxHeight = this.activity.mainImageView.getHeight();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Fit the bitmap inside the image view, keeping its aspect ratio
        if (bitmapWidth >= bitmapHeight) {
            scaleWidth = maxWidth;
            scaleHeight = bitmapHeight * maxWidth / bitmapWidth;
            if (scaleHeight > maxHeight) {
                scaleWidth = maxWidth * maxHeight / scaleHeight;
                scaleHeight = maxHeight;
            }
        } else {
            scaleHeight = maxHeight;
            scaleWidth = bitmapWidth * maxHeight / bitmapHeight;
            if (scaleWidth > maxWidth) {
                scaleHeight = maxHeight * maxWidth / scaleWidth;
                scaleWidth = maxWidth;
            }
        }

        this.activity.initialBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        new Thread(new BackgroundRemovalTask(this.activity)).start();

    }
}
