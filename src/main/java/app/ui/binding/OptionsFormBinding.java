/*
 * Holds the views of an options form: a primary button, a TextInputEditText and the
 * TextInputLayout around it, a logo, a ListView of options, a StudyDetailsView, four labels, two
 * guidelines and two dividers, all under a ConstraintLayout root. inflate builds the layout and
 * passes it to bind, while bind alone can be used on a view inflated elsewhere. bind resolves
 * fourteen children in a fixed order and throws for the first one missing, so a partial binding is
 * never returned. Several ids here, such as resPrimaryButton, resTextInput and resLabelOne, are
 * the same ones StudyDetailsFormBinding looks up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualedex.aquila.controller.login.nopii.StudyDetailsView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class OptionsFormBinding {
    private final ConstraintLayout rootLayout;

    public final Button primaryButton;

    /**
     * Looked up through resTextInput; the field and id names differ, so renaming the id in the
     * layout must be matched in bind.
     */
    public final TextInputEditText passwordInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ImageView logoImage;

    /**
     * Looked up by resTextInputLayout, separately from the edit text it wraps; if either is
     * absent, the bind fails.
     */
    public final TextInputLayout passwordLayout;

    public final ListView optionsList;

    /**
     * Custom view that bind only finds and casts; no setup is done on it here.
     */
    public final StudyDetailsView detailsView;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final View dividerTop;

    public final View dividerBottom;

    private OptionsFormBinding(ConstraintLayout rootLayout, Button primaryButton,
            TextInputEditText passwordInput, Guideline startGuideline,
            Guideline endGuideline, ImageView logoImage,
            TextInputLayout passwordLayout, ListView optionsList,
            StudyDetailsView detailsView, TextView labelOne, TextView labelTwo,
            TextView labelThree, TextView labelFour,
            View dividerTop, View dividerBottom) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.passwordInput = passwordInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.logoImage = logoImage;
        this.passwordLayout = passwordLayout;
        this.optionsList = optionsList;
        this.detailsView = detailsView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static OptionsFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the form root, which bind requires; parent
        // only supplies layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(LayoutIds.layoutOptionsForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OptionsFormBinding bind(View rootView) {
        // Required child views are looked up in order; the first missing one is reported.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and leaving id on the
        // view that was not found.
        missingId: {
            id = ResourceIds.resPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.resTextInput;
            // A view with this id but another type throws ClassCastException here rather than the
            // missing-view error.
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = ResourceIds.resStartGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = ResourceIds.resEndGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = ResourceIds.resFormLogo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ResourceIds.resTextInputLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = ResourceIds.resOptionsList;
            ListView optionsList = ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }

            // resOptionsDetails must name a StudyDetailsView; another view class with this id
            // fails this assignment with ClassCastException.
            id = ResourceIds.resOptionsDetails;
            StudyDetailsView detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) {
                break missingId;
            }

            id = ResourceIds.resLabelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ResourceIds.resLabelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ResourceIds.resLabelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ResourceIds.resLabelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            // resFormDivider fills dividerTop here, while StudyDetailsFormBinding binds the same
            // id as footerDivider.
            id = ResourceIds.resFormDivider;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ResourceIds.resFormDividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The root is cast only after all fourteen children were found, so a missing child is
            // reported before a wrong root type.
            return new OptionsFormBinding((ConstraintLayout) rootView, primaryButton, passwordInput,
                    startGuideline, endGuideline, logoImage, passwordLayout, optionsList, detailsView,
                    labelOne, labelTwo, labelThree, labelFour, dividerTop, dividerBottom);
        }
        // The numeric id is turned into its full resource name so the message below names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
