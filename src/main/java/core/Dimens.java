/*
 * Holds dimension resource ids; resolve them through Resources to get pixels.
 */
package core;

import com.qualedex.aquila.R;

/**
 * Heights of the form screen's header and footer bars.
 */
public final class Dimens {
    public static int headerHeight = R.dimen.form_header_height;
    public static int footerHeight = R.dimen.form_footer_height;
}
