package app.resources;

import com.qualedex.aquila.R;

/**
 * View ids of the medication list rows, set from R.
 */
public abstract class ResourceId {
    public static int deleteButton = R.id.deleteButton;
    public static int editButton = R.id.editButton;
    public static int footerLabel = R.id.footerLabel;
    public static int headerArrow = R.id.headerArrow;
    public static int headerTitle = R.id.headerTitle;
    public static int medicationName = R.id.medicationName;
}
