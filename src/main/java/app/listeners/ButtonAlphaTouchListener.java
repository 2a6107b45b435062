package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.zenvafen.background.bgeraser.activities.RemoveBgActivity;

/**
 * While pressed, the original image is shown in place of the processed layers; release restores
 * them.
 */
public final class ButtonAlphaTouchListener implements View.OnTouchListener {

    public final RemoveBgActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        final RemoveBgActivity activity = this.activity;
        boolean result = true;

        // DOWN returns true so later events reach this listener; UP, or CANCEL when a parent takes
        // the gesture, restores the layers and returns false. MOVE and other actions change
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.mainImageView.setAlpha(0.0f);
                activity.wingsImageView.setAlpha(0.0f);
                activity.backgroundCoverView.setAlpha(0.0f);
                activity.originalImageView.setAlpha(1.0f);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.mainImageView.setAlpha(1f);
                activity.wingsImageView.setAlpha(1f);
                activity.backgroundCoverView.setAlpha(1f);
                activity.originalImageView.setAlpha(0f);
                result = false;
                break;
        }

        return result;
    }

    public ButtonAlphaTouchListener(RemoveBgActivity activity) {
        this.activity = activity;
    }
}
