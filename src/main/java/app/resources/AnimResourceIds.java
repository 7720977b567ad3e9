/*
 * Copies two animation ids from R into static fields that other code reads in place of R.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * Animation ids, set from R.
 */
public abstract class AnimResourceIds {
    public static int bottomSlideIn = R.anim.bottom_slide_in;
    public static int slideOut = R.anim.slide_out;
}
