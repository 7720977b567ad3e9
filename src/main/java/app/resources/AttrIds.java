/*
 * Holds int IDs in public static fields: twelve numbered ones set from literals, and named ones
 * copied from R.anim when the class is first initialized.
 */
package app.resources;

import com.qualedex.aquila.R;

public abstract class AttrIds {
    /**
     * The numbered values are plain literals, not read from R, so they change only when edited
     * here.
     */
    public static int attrId1 = 2130771996;
    public static int attrId2 = 2130771997;
    public static int attrId3 = 2130772016;
    public static int attrId4 = 2130772017;
    public static int attrId5 = 2130772018;
    public static int attrId6 = 2130772019;
    public static int attrId7 = 2130772021;
    public static int attrId8 = 2130772022;
    public static int attrId9 = 2130772023;
    public static int attrId10 = 2130772024;
    public static int attrId11 = 2130772025;
    public static int attrId12 = 2130772026;

    // Fields the code reads, set from R.
    public static int enterAnimation = R.anim.enter_animation;
    public static int exitAnimation = R.anim.exit_animation;
    public static int slideInLeft = R.anim.slide_in_left;
    public static int slideInRight = R.anim.slide_in_right;
    public static int slideOutLeft = R.anim.slide_out_left;
    public static int slideOutRight = R.anim.slide_out_right;
}
