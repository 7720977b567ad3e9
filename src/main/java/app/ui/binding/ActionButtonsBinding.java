/*
 * Wraps a layout holding three dividers, a primary button and two labels, and exposes each of them
 * as a typed final field so callers avoid repeated lookups. inflate builds the view tree from
 * ResourceIds2.action_buttons and hands the root to bind. bind resolves each child by ID in a
 * fixed order and throws at the first one it cannot find. bind can also be called on a view the
 * caller inflated itself, provided that view is a ConstraintLayout containing all six IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class ActionButtonsBinding {

    /**
     * Kept private and reached only through getRoot; it holds the same object as buttonContainer.
     */
    private final ConstraintLayout rootView;
    public final View firstDivider;
    public final View secondDivider;
    public final ConstraintLayout buttonContainer;
    public final Button primaryButton;
    public final View thirdDivider;
    public final TextView leftLabel;
    public final TextView rightLabel;

    /**
     * Private, so instances come only from bind or from inflate through bind; the references are
     * stored without further checks.
     */
    private ActionButtonsBinding(ConstraintLayout rootView,
                                 View firstDivider,
                                 View secondDivider,
                                 ConstraintLayout buttonContainer,
                                 Button primaryButton,
                                 View thirdDivider,
                                 TextView leftLabel,
                                 TextView rightLabel) {
        this.rootView = rootView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.buttonContainer = buttonContainer;
        this.primaryButton = primaryButton;
        this.thirdDivider = thirdDivider;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    /**
     * Each lookup searches the children of view; a null result throws NullPointerException whose
     * message holds that ID's resource name. For example, a layout lacking third_divider fails
     * only after both dividers and the button were found. fieldId is reassigned before every
     * lookup so that the message names the ID that failed.
     */
    public static ActionButtonsBinding bind(View view) {
        int fieldId = ResourceIds.first_divider;
        final View div1 = ViewBindings.findChildViewById(view, fieldId);
        if (div1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.second_divider;
        final View div2 = ViewBindings.findChildViewById(view, fieldId);
        if (div2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // The root itself serves as the button container, so buttonContainer and getRoot() are one
        // object. This cast runs before the button lookup, so a root that is a ViewGroup of
        // another type fails here with ClassCastException rather than with a missing-view message.
        final ConstraintLayout container = (ConstraintLayout) view;
        fieldId = ResourceIds.primary_button;
        final Button primaryButton = (Button) ViewBindings.findChildViewById(view, fieldId);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.third_divider;
        final View div3 = ViewBindings.findChildViewById(view, fieldId);
        if (div3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.left_label;
        final TextView tlabLeft = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (tlabLeft == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.right_label;
        final TextView tlabRight = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (tlabRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        return new ActionButtonsBinding((ConstraintLayout) view,
                div1,
                div2,
                container,
                primaryButton,
                div3,
                tlabLeft,
                tlabRight);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the root itself when attachToParent is true. A null parent combined with attachToParent true
     * throws NullPointerException at addView.
     */
    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
