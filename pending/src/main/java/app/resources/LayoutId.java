package app.resources;

import com.qualedex.aquila.R;

/**
 * Layout ids of the medication list rows, set from R.
 */
public abstract class LayoutId {
    public static int footerItem = R.layout.footer_item;
    public static int headerItem = R.layout.header_item;
    public static int medicationItem = R.layout.medication_item;
    public static int placeholderItem = R.layout.placeholder_item;
}
