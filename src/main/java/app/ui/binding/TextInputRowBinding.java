/*
 * Binds a LinearLayout input row holding a Material TextInputLayout with its TextInputEditText, a
 * title, an icon, detail and status texts, and a ConstraintLayout content area to typed fields.
 * inflate builds the tree from ResourceIds2.text_input_row and passes the root to bind. bind finds
 * the seven children in a fixed order, throws at the first missing ID, and casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputRowBinding {

    private final LinearLayout rootView;
    /**
     * Found by its own ID, answer_edit_text, rather than through inputLayout, so both must carry
     * their IDs in the layout.
     */
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView detailText;
    public final TextView statusText;
    /**
     * Filled from input_content; it is a child of the root, not the root itself.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Arguments are stored by position; the four TextView-typed slots in bind's call must stay in
     * the same order as here.
     */
    private TextInputRowBinding(LinearLayout rootView,
                                TextInputEditText inputEditText,
                                TextInputLayout inputLayout,
                                TextView titleText,
                                ImageView iconImage,
                                TextView detailText,
                                TextView statusText,
                                ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }

    /**
     * Lookups run answer_edit_text, answer_input_layout, input_title, input_icon, input_detail,
     * input_status, input_content. The first null result throws NullPointerException naming that
     * ID, so a layout missing input_status fails after five children were found.
     */
    public static TextInputRowBinding bind(View view) {
        int fieldId = ResourceIds.answer_edit_text;
        final TextInputEditText txtAnswer = (TextInputEditText) ViewBindings.findChildViewById(view, fieldId);
        if (txtAnswer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.answer_input_layout;
        final TextInputLayout layoutAnswer = (TextInputLayout) ViewBindings.findChildViewById(view, fieldId);
        if (layoutAnswer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.input_title;
        // The local variable names do not follow the fields; argument order puts the input_title
        // view in titleText and the input_detail view in detailText.
        final TextView txtDescription = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (txtDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.input_icon;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, fieldId);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.input_detail;
        final TextView txtLabel = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (txtLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.input_status;
        final TextView txtStatus = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (txtStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.input_content;
        final ConstraintLayout textInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, fieldId);
        if (textInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // The root is cast only after all children were found, so a root that is not a
        // LinearLayout fails last, with ClassCastException.
        return new TextInputRowBinding((LinearLayout) view,
                txtAnswer,
                layoutAnswer,
                txtDescription,
                icon,
                txtLabel,
                txtStatus,
                textInputLayout);
    }

    /**
     * Inflates detached and adds the root to parent only when attachToParent is true; true with a
     * null parent throws NullPointerException at addView.
     */
    public static TextInputRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.text_input_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
