/*
 * Holds string resource ids; resolve them through a Context to get the texts.
 */
package core;

import com.qualedex.aquila.R;

/**
 * Texts of the form screen's service-down dialog.
 */
public final class Strings {
    public static int serviceDownTitle = R.string.service_down_title;
    public static int serviceDownMessage = R.string.service_down_message;
    public static int confirmButton = R.string.confirm_button;
}
