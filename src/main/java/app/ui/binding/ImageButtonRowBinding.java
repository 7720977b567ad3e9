/*
 * Binds a row whose root is a ConstraintLayout to its action button, icon and title text. bind()
 * looks up the three children by id in that order. It throws, naming the first missing id, before
 * it builds any instance, so a returned binding has all three fields non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class ImageButtonRowBinding {
    public final Button actionButton;

    public final ImageView iconImage;

    private final ConstraintLayout rootView;

    public final TextView titleText;

    private ImageButtonRowBinding(ConstraintLayout rootView,
            Button actionButton, ImageView iconImage,
            TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * The shared id local is overwritten before each lookup, so the throw below reports whichever
     * id was being checked when a lookup returned null. The root is cast to ConstraintLayout only
     * after all three children have been found.
     */
    public static ImageButtonRowBinding bind(View view) {
        int id = ResourceIds.imageButtonRowAction;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ResourceIds.imageButtonRowIcon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = ResourceIds.imageButtonRowTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null)
                    return new ImageButtonRowBinding((ConstraintLayout) view, actionButton, iconImage, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
