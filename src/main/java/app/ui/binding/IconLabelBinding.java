/*
 * Wraps a LinearLayout that holds a label and an icon. bind() checks for them in that order, and a
 * missing child makes bind() throw a NullPointerException naming the absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding for an icon and text composite view.
 */
public final class IconLabelBinding {
    public final AppCompatImageView iconView;

    public final TextView labelText;

    private final LinearLayout root;

    private IconLabelBinding(
            LinearLayout root,
            TextView labelText,
            AppCompatImageView iconView) {
        this.root = root;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    /**
     * There are two lookups, label first and then icon. id is reassigned before each one, so a
     * null result leaves it naming that view. The root is cast to LinearLayout only after both
     * lookups succeed, so a wrong root type gives ClassCastException instead of the missing-view
     * error.
     */
    public static IconLabelBinding bind(View rootView) {
        int id = ResourceIds.iconLabelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            id = ResourceIds.iconLabelIcon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                return new IconLabelBinding((LinearLayout) rootView, labelText, iconView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
