package listeners;

import com.zenvafen.background.bgeraser.activities.EraserBgActivity;

/**
 * Offset seek bar of the auto panel; the same offset as BrushOffsetListener.
 */
public final class ExtractOffsetListener extends BrushOffsetListener {

    public ExtractOffsetListener(EraserBgActivity activity) {
        super(activity);
    }
}
