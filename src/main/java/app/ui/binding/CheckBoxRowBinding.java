/*
 * Binds an already-inflated row to typed references for its check box, label, left and right
 * containers, icon and value text; the row's root must be a RelativeLayout. bind() is the only way
 * to build an instance. It looks up each child by id in a fixed order and throws as soon as one is
 * absent, so every public field of a returned binding is non-null. All fields are final and set
 * once by the private constructor, and getRoot() returns the same view that was passed to bind().
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class CheckBoxRowBinding {
    public final CheckBox selectCheckBox;

    public final TextView labelText;

    public final LinearLayout leftContainer;

    public final ImageView iconImage;

    public final LinearLayout rightContainer;

    private final RelativeLayout rootView;

    public final TextView valueText;

    private CheckBoxRowBinding(RelativeLayout rootView,
            CheckBox selectCheckBox, TextView labelText,
            LinearLayout leftContainer, LinearLayout rightContainer,
            ImageView iconImage, TextView valueText) {
        this.rootView = rootView;
        this.selectCheckBox = selectCheckBox;
        this.labelText = labelText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    /**
     * The lookups run in this order: check box, label, left container, right container, icon,
     * value. Before each lookup the local id is reassigned, so when a lookup returns null the
     * exception names that id. For example, if only the icon is missing, id holds checkBoxRowIcon
     * when control falls through to the throw.
     */
    public static CheckBoxRowBinding bind(View view) {
        int id = ResourceIds.checkBoxRowCheckBox;
        CheckBox selectCheckBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (selectCheckBox != null) {
            id = ResourceIds.checkBoxRowLabel;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                id = ResourceIds.checkBoxRowLeftContainer;
                LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (leftContainer != null) {
                    id = ResourceIds.checkBoxRowRightContainer;
                    LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (rightContainer != null) {
                        id = ResourceIds.checkBoxRowIcon;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (iconImage != null) {
                            id = ResourceIds.checkBoxRowValue;
                            TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                            // The root is cast to RelativeLayout only once all six children have
                            // been found. A root of another type therefore fails with
                            // ClassCastException rather than with the missing-view exception.
                            if (valueText != null)
                                return new CheckBoxRowBinding((RelativeLayout) view, selectCheckBox, labelText, leftContainer, rightContainer, iconImage, valueText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. The
        // exception type is NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
