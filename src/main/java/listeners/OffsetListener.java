package listeners;

import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

/**
 * Offset seek bar of the lasso panel; the same offset as BrushOffsetListener.
 */
public final class OffsetListener extends BrushOffsetListener {

    public OffsetListener(EraserBgActivity activity) {
        super(activity);
    }
}
