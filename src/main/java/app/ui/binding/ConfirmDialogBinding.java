/*
 * Holds typed references to the confirm dialog layout: a toolbar, an input field, title, message
 * and hint texts, and submit and cancel buttons under a LinearLayout root. Callers either inflate
 * the layout through inflate or hand an existing view to bind, and both paths end in bind. bind
 * looks up the seven children by id, stops at the first one absent and throws with its resource
 * name; otherwise it casts the root and fills the final fields. Because the fields are set once in
 * the private constructor, a binding always refers to a single view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ConfirmDialogBinding {
    /**
     * Exposed only through getRoot; the cast in bind guarantees it is the layout's LinearLayout
     * root.
     */
    private final LinearLayout rootLayout;

    public final RelativeLayout toolbarRelative;

    public final TextInputEditText inputField;

    public final Button submitButton;

    public final TextView titleText;

    public final TextView messageText;

    public final TextView hintText;

    public final Button cancelButton;

    private ConfirmDialogBinding(LinearLayout rootLayout, RelativeLayout toolbarRelative,
            TextInputEditText inputField, Button submitButton,
            TextView titleText, TextView messageText,
            TextView hintText, Button cancelButton) {
        this.rootLayout = rootLayout;
        this.toolbarRelative = toolbarRelative;
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. Attachment
        // is left to addView below so the returned view is the dialog root, not parent.
        View root = inflater.inflate(LayoutIds.layoutConfirmDialog, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent with true would throw here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConfirmDialogBinding bind(View rootView) {
        // Required child views are looked up in order; the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor call and leaving
        // id set to the view that could not be found.
        missingId: {
            id = ResourceIds.resToolbar;
            RelativeLayout toolbarRelative = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRelative == null) {
                break missingId;
            }

            id = ResourceIds.resInputField;
            // A view with this id but another type makes the generic assignment fail with
            // ClassCastException rather than the missing-view error.
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.resSubmitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.resTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resMessageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.resHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = ResourceIds.resCancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a wrong root type
            // could raise ClassCastException.
            return new ConfirmDialogBinding((LinearLayout) rootView, toolbarRelative, inputField,
                    submitButton, titleText, messageText, hintText, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is raised explicitly, with the failed id's resource name appended to the
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
