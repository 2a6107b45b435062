package app.models;

/**
 * One row of a tool list: its icon resource and its label.
 */
public final class OptionItem {
    public int iconRes;
    public String label;
}
