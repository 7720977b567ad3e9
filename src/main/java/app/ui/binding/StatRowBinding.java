/*
 * Binds a stat row by finding a container, a title and a value under the given root, in that
 * order. It throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding for a single stat row.
 */
public final class StatRowBinding {
    public final LinearLayout container;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Typed as a plain View and stored without a cast, so bind() accepts a root of any type.
     */
    private final View root;

    private StatRowBinding(
            View root,
            LinearLayout container,
            TextView titleText,
            TextView valueText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static StatRowBinding bind(View rootView) {
        int id = ResourceIds.statRowContainer;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ResourceIds.statRowTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.statRowValue;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    // rootView is passed through as is. Only the three children get a type check,
                    // through their typed assignments.
                    return new StatRowBinding(rootView, container, titleText, valueText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
