/*
 * When run, posts a ScaleBitmapRunnable to the main image view's queue, so the scaling runs later
 * on the UI thread rather than immediately.
 */
package app.listeners;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

public final class PostScaleRunnable implements Runnable {
    
    public final RemoveBgActivity activity;

    public PostScaleRunnable(RemoveBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.mainImageView.post(new ScaleBitmapRunnable(this.activity));
    }
    
}
