/*
 * Copies the dialog animation style and dialog theme ids from R into static fields.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * Style ids, set from R.
 */
public abstract class StyleResourceIds {
    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
}
