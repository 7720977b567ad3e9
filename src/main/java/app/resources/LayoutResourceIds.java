/*
 * Copies five layout ids from R into static fields read in place of R; field names mix camel case
 * with the layouts' underscored names.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * Layout ids, set from R.
 */
public abstract class LayoutResourceIds {
    public static int headerLayout = R.layout.header_layout;
    public static int itemLayout = R.layout.item_layout;
    public static int pin_study_details_view = R.layout.pin_study_details_view;
    public static int pin_welcome_screen_item = R.layout.pin_welcome_screen_item;
    public static int spinnerItem = R.layout.spinner_item;
}
