package app.listeners;

/**
 * Marks the receiver of BackgroundAdapter's selections (RemoveBgActivity).
 */
public interface BgSelectListener {
}
