/*
 * Binds a form whose root is a ConstraintLayout. The form holds a Material TextInputLayout and a
 * TextInputEditText, title and subtitle texts, submit and cancel buttons, a RelativeLayout
 * container and three Guideline views. inflate() creates LayoutIds.textInputForm, optionally
 * attaches it to a parent and calls bind(). bind() looks up the ten children in a fixed order and
 * returns a binding only when all are found; otherwise it throws, naming the missing id. All
 * fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class TextInputFormBinding {
    public final Button cancelButton;

    public final RelativeLayout container;

    public final TextInputEditText inputEditText;

    /**
     * The text field and its surrounding layout are found by separate lookups from the root.
     * bind() does not check that one is nested in the other.
     */
    public final TextInputLayout inputLayout;

    /**
     * The three guidelines must be androidx Guideline views. A view of another type with the same
     * id makes the cast in bind() throw ClassCastException.
     */
    public final Guideline leftGuideline;

    public final Guideline rightGuideline;

    private final ConstraintLayout rootView;

    public final Guideline startGuideline;

    public final Button submitButton;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameters follow the lookup order in bind(), not the field order. The arguments are
     * positional and include three Guidelines, two Buttons and two TextViews, so swapping two of
     * the same type would still compile but would misbind.
     */
    private TextInputFormBinding(ConstraintLayout rootView,
            Guideline startGuideline, RelativeLayout container,
            Button submitButton, TextInputEditText inputEditText,
            TextInputLayout inputLayout, TextView titleText,
            TextView subtitleText, Button cancelButton, Guideline leftGuideline,
            Guideline rightGuideline) {
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.container = container;
        this.submitButton = submitButton;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cancelButton = cancelButton;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    /**
     * The lookup order is: start guideline, container, submit button, edit text, input layout,
     * title, subtitle, cancel button, left guideline, right guideline. id holds each in turn, so
     * the throw reports the first null. For example, if only the cancel button is missing, the
     * message names textInputCancelButton after seven earlier lookups have succeeded.
     */
    public static TextInputFormBinding bind(View view) {
        int id = ResourceIds.textInputStartGuideline;
        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (startGuideline != null) {
            id = ResourceIds.textInputContainer;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = ResourceIds.textInputSubmitButton;
                Button submitButton = (Button) ViewBindings.findChildViewById(view, id);
                if (submitButton != null) {
                    id = ResourceIds.textInputEditText;
                    // Because of the cast to TextInputEditText, a plain EditText with this id
                    // fails with ClassCastException rather than with the missing-view exception.
                    TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (inputEditText != null) {
                        id = ResourceIds.textInputLayout;
                        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                        if (inputLayout != null) {
                            id = ResourceIds.textInputTitle;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = ResourceIds.textInputSubtitle;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    id = ResourceIds.textInputCancelButton;
                                    Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (cancelButton != null) {
                                        id = ResourceIds.textInputLeftGuideline;
                                        Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                        if (leftGuideline != null) {
                                            id = ResourceIds.textInputRightGuideline;
                                            Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                                            // The root is cast to ConstraintLayout only after all
                                            // ten children have been found.
                                            if (rightGuideline != null)
                                                return new TextInputFormBinding((ConstraintLayout) view, startGuideline, container, submitButton, inputEditText, inputLayout, titleText, subtitleText, cancelButton, leftGuideline, rightGuideline);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent, when given, supplies layout params. It receives the view only if attachToParent
     * is true, and must then be non-null.
     */
    public static TextInputFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.textInputForm, parent, /* attachToRoot= */false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
