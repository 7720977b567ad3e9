/*
 * Looks up theme attributes through MaterialAttributes. findAttribute returns null for an unset
 * attribute, and findAttributeByName turns that null into an IllegalArgumentException.
 * findViewAttribute runs the throwing lookup against a view's context.
 */
package attributes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads attributes from the theme of a context or view.
 */
public abstract class ThemeAttributes {

    /** The attribute's value in the theme, or null when the theme does not set it. */
    @Nullable
    public static TypedValue findAttribute(@NonNull Context context, int attrResId) {
        return MaterialAttributes.resolve(context, attrResId);
    }

    /** The attribute's value in the theme; throws, naming the attribute, when the theme lacks it. */
    @NonNull
    public static TypedValue findAttributeByName(@NonNull Context context, int attrResId, @NonNull String attributeName) {
        TypedValue value = findAttribute(context, attrResId);
        if (value == null) {
            // The message names the given label and the context's class, for example "colorAccent
            // is not set in the theme of MainActivity".
            throw new IllegalArgumentException(attributeName + " is not set in the theme of " + context.getClass().getCanonicalName());
        }
        return value;
    }

    /** The attribute's value in the theme of the view's context; throws when the theme lacks it. */
    @NonNull
    public static TypedValue findViewAttribute(@NonNull View view, int attrResId) {
        // The view's canonical class name is passed as the label, so the error message names the
        // view class in place of the attribute.
        return findAttributeByName(view.getContext(), attrResId, view.getClass().getCanonicalName());
    }

    public static boolean getThemeBoolean(@NonNull Context context, int attrResId, boolean defaultValue) {
        // Returns defaultValue when the theme does not set the attribute.
        return MaterialAttributes.resolveBoolean(context, attrResId, defaultValue);
    }
}
