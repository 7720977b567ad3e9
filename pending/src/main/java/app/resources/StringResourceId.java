package app.resources;

import com.qualedex.aquila.R;

/**
 * String ids of the medication list rows, set from R.
 */
public abstract class StringResourceId {
    public static int footerLabel = R.string.footerLabel;
    public static int headerTitle = R.string.headerTitle;
}
