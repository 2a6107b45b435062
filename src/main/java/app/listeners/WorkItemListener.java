package app.listeners;

/**
 * Marks the receiver of WorkAdapter's item taps.
 */
public interface WorkItemListener {
}
