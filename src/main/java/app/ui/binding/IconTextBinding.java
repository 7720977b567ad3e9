/*
 * Binds a constraint layout with a required icon, title text and divider view. bind tries the
 * icon, title and divider IDs in that order and throws naming the first one that is missing. The
 * divider is kept as a plain View, so its concrete class is not checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    private IconTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull View view) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.titleView = textView;
        this.divider = view;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so at most three searches happen and
     * id ends on the one that failed.
     */
    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        int id = ResourceIds.iconTextIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = ResourceIds.iconTextTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ResourceIds.iconTextDivider;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    return new IconTextBinding((ConstraintLayout) rootView, iconView, titleView, dividerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
