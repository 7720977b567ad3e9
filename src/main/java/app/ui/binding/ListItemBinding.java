/*
 * Binds a list item row by finding its image, title and subtitle under the given root and casting
 * that root to ConstraintLayout. A missing child stops the chain and throws a NullPointerException
 * that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding for a list item.
 */
public final class ListItemBinding {
    public final ImageView imageView;

    public final TextView subtitleText;

    public final TextView titleText;

    private final ConstraintLayout root;

    private ListItemBinding(
            ConstraintLayout root,
            ImageView imageView,
            TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * id is overwritten before each lookup, so after a failed search it holds the missing view's
     * ID. For instance, if the image and title are found but the subtitle is not, the message
     * names the listItemSubtitle resource. The root is cast only once all three views are found.
     */
    public static ListItemBinding bind(View rootView) {
        int id = ResourceIds.listItemImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.listItemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.listItemSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ListItemBinding((ConstraintLayout) rootView, imageView, titleText, subtitleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
