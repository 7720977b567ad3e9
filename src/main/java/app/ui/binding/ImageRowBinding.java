/*
 * Binds a linear layout whose single required child is an AppCompatImageView, and throws with the
 * resource name of that ID when the child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    private ImageRowBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = linearLayout;
        this.iconView = appCompatImageView;
    }

    /**
     * The root is cast to LinearLayout only after the icon is found, so a missing icon is reported
     * before a wrong root class.
     */
    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        int id = ResourceIds.imageRowIcon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            return new ImageRowBinding((LinearLayout) rootView, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
