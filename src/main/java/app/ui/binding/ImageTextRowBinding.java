/*
 * Binds a linear layout holding a title TextView and an AppCompatImageView, both required. bind
 * looks up the title first and the icon second. The constructor takes them in that same order,
 * although the fields list the icon first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView titleView;

    private ImageTextRowBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView) {
        this.rootView = linearLayout;
        this.titleView = textView;
        this.iconView = appCompatImageView;
    }

    /**
     * When the title is missing the icon is never searched, so in that case the exception always
     * names the title ID.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        int id = ResourceIds.imageTextRowTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ResourceIds.imageTextRowIcon;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                return new ImageTextRowBinding((LinearLayout) rootView, titleView, iconView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
