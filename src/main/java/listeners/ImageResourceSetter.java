package listeners;

import android.widget.ImageView;

/**
 * Sets an image resource; posted to the UI thread by EraserBgActivity.setImageAsync.
 */
public final class ImageResourceSetter implements Runnable {

    public final ImageView view;
    public final int resId;
    public final boolean autoRender;

    public ImageResourceSetter(ImageView view, int resId, boolean autoRender) {
        this.view = view;
        this.resId = resId;
        this.autoRender = autoRender;
    }

    @Override
    public final void run() {
        view.setImageResource(resId);
    }
}
