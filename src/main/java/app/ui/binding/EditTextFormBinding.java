/*
 * Gives typed access to the views of an edit-text form: the input field, a title, a header row
 * bound through IconTextBinding, a divider and an action button. inflate() creates the layout from
 * LayoutIds.editTextForm and hands it to bind(). bind() resolves each child by id and either
 * returns a binding with every field non-null or throws, naming the first id it could not find.
 * The header is a nested binding, so its own children are resolved as part of this bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class EditTextFormBinding {
    public final Button actionButton;

    public final View dividerView;

    public final IconTextBinding headerItem;

    public final EditText inputEditText;

    private final ConstraintLayout rootView;

    public final TextView titleText;

    private EditTextFormBinding(ConstraintLayout rootView,
            EditText inputEditText, TextView titleText,
            IconTextBinding headerItem, View dividerView,
            Button actionButton) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.titleText = titleText;
        this.headerItem = headerItem;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
    }

    /**
     * Children are resolved in this order: input, title, header, divider, button. id always holds
     * the id being checked, so the exception at the end names the missing child.
     */
    public static EditTextFormBinding bind(View view) {
        int id = ResourceIds.editTextFormInput;
        EditText inputEditText = (EditText) ViewBindings.findChildViewById(view, id);
        if (inputEditText != null) {
            id = ResourceIds.editTextFormTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ResourceIds.editTextFormHeader;
                View headerView = ViewBindings.findChildViewById(view, id);
                if (headerView != null) {
                    // IconTextBinding.bind runs before the divider and the button are checked. A
                    // header that lacks its own children therefore fails with that binding's
                    // exception, even when this layout's later views are also absent.
                    IconTextBinding headerItem = IconTextBinding.bind(headerView);
                    id = ResourceIds.editTextFormDivider;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        id = ResourceIds.editTextFormActionButton;
                        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                        // The root is cast to ConstraintLayout only after every child has been
                        // found.
                        if (actionButton != null)
                            return new EditTextFormBinding((ConstraintLayout) view, inputEditText, titleText, headerItem, dividerView, actionButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with attachToRoot false lets the parent supply layout params without adding the
     * view to it. The view is added afterwards only when attachToParent is true, which needs a
     * non-null parent. Because addView comes before bind, a failed bind leaves the view already
     * inside the parent.
     */
    public static EditTextFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.editTextForm, parent, /* attachToRoot= */false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
