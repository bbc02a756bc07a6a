package app.res;

/**
 * The array has one entry, so its only valid index is 0.
 */
public final class ThemeIds {

    // Attribute resource ids of a styleable.
    public static final int[] ids = new int[] {2130969488};
}
