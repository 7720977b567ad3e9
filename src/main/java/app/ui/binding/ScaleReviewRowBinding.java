/*
 * Binds a review row whose root is a ScaleReviewRow, holding a Barrier, a VASScaleView, a Space
 * and nine TextViews, to typed fields. inflate builds the tree from ResourceIds2.scale_review_row
 * and passes the root to bind. bind resolves the twelve children in a fixed order and throws at
 * the first missing ID. The root is cast to ScaleReviewRow only when the result is constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import com.qualedex.aquila.controller.review.ScaleReviewRow;
import com.qualedex.aquila.view.VASScaleView;

public final class ScaleReviewRowBinding {

    /**
     * Private and reachable through getRoot, which returns it typed as ScaleReviewRow.
     */
    private final ScaleReviewRow rootView;
    /**
     * A ConstraintLayout helper rather than a visible widget; bind still requires it by ID like
     * every other child.
     */
    public final Barrier labelBarrier;
    public final TextView scoreLabel;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView valueLabel;
    public final TextView noteLabel;
    public final TextView helpLabel;
    public final TextView unitLabel;
    public final VASScaleView scaleView;
    /**
     * Filled from start_label; endLabel is filled from end_label, separate from minLabel and
     * maxLabel, which come from min_label and max_label.
     */
    public final TextView startLabel;
    public final TextView endLabel;
    public final Space bottomSpace;

    /**
     * Twelve arguments are assigned by position, and nine of them are TextViews, so a swap
     * compiles yet puts labels in the wrong fields.
     */
    private ScaleReviewRowBinding(ScaleReviewRow rootView,
                                  Barrier labelBarrier,
                                  TextView scoreLabel,
                                  TextView minLabel,
                                  TextView maxLabel,
                                  TextView valueLabel,
                                  TextView noteLabel,
                                  TextView helpLabel,
                                  TextView unitLabel,
                                  VASScaleView scaleView,
                                  TextView startLabel,
                                  TextView endLabel,
                                  Space bottomSpace) {
        this.rootView = rootView;
        this.labelBarrier = labelBarrier;
        this.scoreLabel = scoreLabel;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.valueLabel = valueLabel;
        this.noteLabel = noteLabel;
        this.helpLabel = helpLabel;
        this.unitLabel = unitLabel;
        this.scaleView = scaleView;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.bottomSpace = bottomSpace;
    }

    /**
     * Lookups run label_barrier, score_label, min_label, max_label, value_label, note_label,
     * help_label, unit_label, scale_view, start_label, end_label, bottom_space. Each null result
     * throws NullPointerException naming the ID held in fieldId; for example, a row lacking only
     * bottom_space fails after eleven successful lookups.
     */
    public static ScaleReviewRowBinding bind(View view) {
        int fieldId = ResourceIds.label_barrier;
        // A view under label_barrier that is not a Barrier throws ClassCastException before its
        // null check; the same applies to the scale_view and bottom_space casts.
        final Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, fieldId);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.score_label;
        final TextView gage_score = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_score == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.min_label;
        final TextView gage_score_min = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_score_min == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.max_label;
        final TextView gage_score_max = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_score_max == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.value_label;
        final TextView gage_label_value = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_label_value == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.note_label;
        final TextView gage_note_text = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_note_text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.help_label;
        final TextView gage_help_text = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_help_text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.unit_label;
        final TextView gage_label_unit = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_label_unit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.scale_view;
        final VASScaleView gage_scale = (VASScaleView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_scale == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.start_label;
        // The local variable names do not follow the fields; argument order places this view in
        // startLabel and the one from end_label in endLabel.
        final TextView gage_label_min = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_label_min == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.end_label;
        final TextView gage_label_max = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (gage_label_max == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.bottom_space;
        final Space space_bottom = (Space) ViewBindings.findChildViewById(view, fieldId);
        if (space_bottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // The root cast happens only after all twelve children were found, so a root that is not a
        // ScaleReviewRow surfaces last, as ClassCastException.
        return new ScaleReviewRowBinding((ScaleReviewRow) view,
                barrier,
                gage_score,
                gage_score_min,
                gage_score_max,
                gage_label_value,
                gage_note_text,
                gage_help_text,
                gage_label_unit,
                gage_scale,
                gage_label_min,
                gage_label_max,
                space_bottom);
    }

    /**
     * The root is inflated detached, so parent supplies layout parameters, and is added to parent
     * only when attachToParent is true; true with a null parent throws NullPointerException at
     * addView.
     */
    public static ScaleReviewRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.scale_review_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScaleReviewRow getRoot() {
        return rootView;
    }
}
