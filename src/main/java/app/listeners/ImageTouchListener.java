package app.listeners;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view (translation), two fingers pinch-zoom it (scale).
 */
public final class ImageTouchListener implements View.OnTouchListener {

    // 0 none, 1 drag, 2 zoom
    public int mode;
    public float lastX, lastY, startDistance, startScale;
    // Set when the pointer set changes, so the next move only records the position.
    public boolean resync;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                lastX = event.getRawX();
                lastY = event.getRawY();
                resync = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event, view);
                startScale = view.getScaleX();
                mode = 2;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = 1;
                resync = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 2 && event.getPointerCount() > 1) {
                    if (startDistance > 0f) {
                        float scale = startScale * spacing(event, view) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (mode == 1) {
                    if (!resync) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    resync = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
        }
        return true;
    }

    // Distance of the first two pointers in screen pixels: raw coordinates where the API has them,
    // else view coordinates (which shrink as the view grows) times the view's scale.
    public static float spacing(MotionEvent event, View view) {
        float dx, dy;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dx = event.getRawX(0) - event.getRawX(1);
            dy = event.getRawY(0) - event.getRawY(1);
        } else {
            dx = (event.getX(0) - event.getX(1)) * view.getScaleX();
            dy = (event.getY(0) - event.getY(1)) * view.getScaleY();
        }
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
