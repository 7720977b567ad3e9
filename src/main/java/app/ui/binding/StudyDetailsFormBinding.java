/*
 * Binds the study details form, whose header is a nested layout wrapped in its own
 * IconTextBinding. inflate creates the form and calls bind. bind resolves thirteen ids in order
 * and hands the header view to IconTextBinding.bind as soon as it is found; once all ids are
 * found, it casts the root to ConstraintLayout and builds the holder. The first id that is not
 * found ends the bind with an exception naming it. Many ids are shared with OptionsFormBinding but
 * feed differently named fields here, such as resPrimaryButton feeding saveButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualedex.aquila.controller.login.nopii.StudyDetailsView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class StudyDetailsFormBinding {
    private final ConstraintLayout rootLayout;

    public final Button saveButton;

    public final TextInputEditText nameInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    /**
     * A nested binding built from the view found by resHeader, not a View itself; callers reach
     * the header's children through it.
     */
    public final IconTextBinding includedHeader;

    public final TextInputLayout emailLayout;

    /**
     * Bound from resTitleText, the same id ConfirmDialogBinding uses for its titleText.
     */
    public final TextView errorText;

    /**
     * Found by resStudyDetails and cast to the custom view; no setup is done on it here.
     */
    public final StudyDetailsView studyDetailsView;

    public final TextView infoText;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelFour;

    public final View footerDivider;

    private StudyDetailsFormBinding(ConstraintLayout rootLayout,
            Button saveButton, TextInputEditText nameInput,
            Guideline startGuideline, Guideline endGuideline,
            IconTextBinding includedHeader, TextInputLayout emailLayout,
            TextView errorText, StudyDetailsView studyDetailsView,
            TextView infoText, TextView labelOne, TextView labelThree,
            TextView labelFour, View footerDivider) {
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.includedHeader = includedHeader;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.studyDetailsView = studyDetailsView;
        this.infoText = infoText;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.footerDivider = footerDivider;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static StudyDetailsFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the form root, which bind needs; parent
        // must be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(LayoutIds.layoutStudyDetailsForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StudyDetailsFormBinding bind(View rootView) {
        // Required child views are looked up in order; the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this block to the error path with id still holding the
        // id that was not found.
        missingId: {
            id = ResourceIds.resPrimaryButton;
            // resPrimaryButton is bound as saveButton; a view with this id but another type throws
            // ClassCastException at this assignment.
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ResourceIds.resTextInput;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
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

            id = ResourceIds.resHeader;
            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by the nested bind call next.
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // This call runs before the remaining lookups, so any exception it throws propagates
            // ahead of a missing-view error for a later id.
            IconTextBinding binding_includedHeader = IconTextBinding.bind(includedHeader);

            id = ResourceIds.resTextInputLayout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ResourceIds.resTitleText;
            // errorText is filled from resTitleText, so layout edits to that id change this field.
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = ResourceIds.resStudyDetails;
            StudyDetailsView studyDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (studyDetailsView == null) {
                break missingId;
            }

            id = ResourceIds.resInfoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = ResourceIds.resLabelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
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

            id = ResourceIds.resFormDivider;
            // resFormDivider is the id OptionsFormBinding binds as dividerTop; here it is the
            // single footerDivider.
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // The root is cast only after every lookup and the nested header bind succeeded, so a
            // wrong root type surfaces last.
            return new StudyDetailsFormBinding((ConstraintLayout) rootView, saveButton, nameInput,
                    startGuideline, endGuideline, binding_includedHeader, emailLayout, errorText,
                    studyDetailsView, infoText, labelOne, labelThree, labelFour, footerDivider);
        }
        // The numeric id is converted to its full resource name so the exception below names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
