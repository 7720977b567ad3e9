package app.resources;

import com.qualedex.aquila.R;

/**
 * View ids, set from R.
 */
public abstract class ViewIds {
    public static int deleteButton = R.id.deleteButton;
    public static int dismiss = R.id.dismiss;
    public static int empty_message = R.id.empty_message;
    public static int imagePreview = R.id.imagePreview;
    public static int itemCountText = R.id.itemCountText;
    public static int item_text = R.id.item_text;
}
