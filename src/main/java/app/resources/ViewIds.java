/*
 * Copies two view ids from R into static fields for lookups by id.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * View ids, set from R.
 */
public abstract class ViewIds {
    public static int empty_message = R.id.empty_message;
    public static int item_text = R.id.item_text;
}
