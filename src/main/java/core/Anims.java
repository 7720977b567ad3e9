/*
 * Resource ids of slide animations: the open pair is used for entering the screen and the close
 * pair for leaving it.
 */
package core;

import com.qualedex.aquila.R;

/**
 * Animations of the form screen: opening slides it in from the end, closing slides it back out.
 */
public final class Anims {
    public static int openEnter = R.anim.slide_in_right;
    public static int openExit = R.anim.slide_out_left;
    public static int closeEnter = R.anim.slide_in_left;
    public static int closeExit = R.anim.slide_out_right;
}
