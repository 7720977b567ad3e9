/*
 * Keeps the validate_pin layout id from R in one static field.
 */
package app.resources;

import com.qualedex.aquila.R;

/**
 * Layout ids read through a style-named holder, set from R.
 */
public abstract class StyleIds {
    public static int validate_pin = R.layout.validate_pin;
}
