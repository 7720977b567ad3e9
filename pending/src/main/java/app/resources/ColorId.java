package app.resources;

import com.qualedex.aquila.R;

/**
 * Colour ids, set from R.
 */
public abstract class ColorId {
    public static int searchBackground = R.color.searchBackground;
}
