/*
 * Copies three string resource ids from R into static fields that other code reads in place of R.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * String ids, set from R.
 */
public abstract class StringIds {
    public static int empty_list_message = R.string.empty_list_message;
    public static int incorrect_pin_message = R.string.incorrect_pin_message;
    public static int locked_message = R.string.locked_message;
}
