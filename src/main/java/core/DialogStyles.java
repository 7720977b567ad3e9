/*
 * Holds a theme resource id for the dialog builders.
 */
package core;

import com.qualedex.aquila.R;

/**
 * Themes of the alert dialogs.
 */
public final class DialogStyles {
    public static int standard = R.style.StandardAlertDialog;
}
