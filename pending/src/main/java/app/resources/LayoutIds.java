package app.resources;

public abstract class LayoutIds {
    /**
     * These are not final, so callers read the current value, not an inlined constant.
     */
    public static int layoutId1 = 2130903040;
    public static int layoutId2 = 2130903041;
    public static int layoutId3 = 2130903042;
}
