/*
 * Gives typed access to a ConstraintLayout form built from ResourceIds2.form_guidelines. The form
 * has three Guidelines, seven item rows each wrapped in an ImageRowBinding2, a label text, a value
 * text and a divider. inflate creates the view and passes it to bind. bind casts the root, then
 * resolves every child in a fixed order, building each nested binding as soon as its row is found.
 * The first id that cannot be found stops the process and is named in a NullPointerException. The
 * root is exposed through both getRoot and container, and both hold the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class FormGuidelinesBinding {
    /**
     * Returned by getRoot; holds the same object as container.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    /**
     * Guidelines are zero-size layout helpers that other views in the ConstraintLayout can align
     * to. They are bound here so callers can move them at run time.
     */
    public final Guideline endGuideline;

    public final Guideline middleGuideline;

    public final Guideline startGuideline;

    public final TextView labelText;

    public final View divider;

    /**
     * Each numbered item field is a nested binding, so a row's own views are reached as
     * firstItem's fields and not looked up again.
     */
    public final ImageRowBinding2 firstItem;

    public final ImageRowBinding2 fourthItem;

    public final ImageRowBinding2 secondItem;

    public final ImageRowBinding2 seventhItem;

    public final ImageRowBinding2 sixthItem;

    public final ImageRowBinding2 thirdItem;

    public final TextView valueText;

    public final ImageRowBinding2 fifthItem;

    /**
     * The parameter order differs from the field declaration order. bind passes its arguments in
     * this parameter order, so reordering the parameters means updating that call too.
     */
    private FormGuidelinesBinding(ConstraintLayout rootView,
                                  ConstraintLayout container, Guideline startGuideline,
                                  Guideline middleGuideline, Guideline endGuideline,
                                  ImageRowBinding2 firstItem, ImageRowBinding2 secondItem,
                                  ImageRowBinding2 thirdItem, ImageRowBinding2 fourthItem,
                                  ImageRowBinding2 fifthItem, ImageRowBinding2 sixthItem,
                                  ImageRowBinding2 seventhItem, TextView labelText, TextView valueText,
                                  View divider) {
        this.rootView = rootView;
        this.container = container;
        this.startGuideline = startGuideline;
        this.middleGuideline = middleGuideline;
        this.endGuideline = endGuideline;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the parent only supplies layout parameters, then calls addView
     * when attachToParent is true. In that case parent must not be null.
     */
    public static FormGuidelinesBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.form_guidelines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout. Because the cast comes first, a wrong root type throws
     * a ClassCastException before any id is checked.
     */
    public static FormGuidelinesBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            // The cast comes before id is assigned, so it can never fail through the missing-id
            // path; it throws on its own.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ResourceIds.formStartGuideline;
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = ResourceIds.formMiddleGuideline;
            Guideline middleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (middleGuideline == null) {
                break missingId;
            }

            id = ResourceIds.formEndGuideline;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            // For each of the seven rows, the child is found as a plain View and then wrapped at
            // once. A row that exists but lacks its own inner views makes ImageRowBinding2.bind
            // fail before the later rows are checked.
            id = ResourceIds.formFirstItem;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            // Nested bind can throw its own exception, which names an id inside the row layout
            // rather than one of this form's ids.
            ImageRowBinding2 binding_firstItem = ImageRowBinding2.bind(firstItem);

            id = ResourceIds.formSecondItem;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            ImageRowBinding2 binding_secondItem = ImageRowBinding2.bind(secondItem);

            id = ResourceIds.formThirdItem;
            View thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }
            ImageRowBinding2 binding_thirdItem = ImageRowBinding2.bind(thirdItem);

            id = ResourceIds.formFourthItem;
            View fourthItem = ViewBindings.findChildViewById(rootView, id);
            if (fourthItem == null) {
                break missingId;
            }
            ImageRowBinding2 binding_fourthItem = ImageRowBinding2.bind(fourthItem);

            id = ResourceIds.formFifthItem;
            View fifthItem = ViewBindings.findChildViewById(rootView, id);
            if (fifthItem == null) {
                break missingId;
            }
            ImageRowBinding2 binding_fifthItem = ImageRowBinding2.bind(fifthItem);

            id = ResourceIds.formSixthItem;
            View sixthItem = ViewBindings.findChildViewById(rootView, id);
            if (sixthItem == null) {
                break missingId;
            }
            ImageRowBinding2 binding_sixthItem = ImageRowBinding2.bind(sixthItem);

            id = ResourceIds.formSeventhItem;
            View seventhItem = ViewBindings.findChildViewById(rootView, id);
            if (seventhItem == null) {
                break missingId;
            }
            ImageRowBinding2 binding_seventhItem = ImageRowBinding2.bind(seventhItem);

            id = ResourceIds.formLabelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.formValueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The divider is kept as a plain View because only its presence and generic View
            // properties are needed, not a subtype.
            id = ResourceIds.formDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new FormGuidelinesBinding((ConstraintLayout) rootView, container, startGuideline,
                    middleGuideline, endGuideline, binding_firstItem, binding_secondItem, binding_thirdItem,
                    binding_fourthItem, binding_fifthItem, binding_sixthItem, binding_seventhItem, labelText,
                    valueText, divider);
        }
        // id still holds the last id assigned before the break, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
