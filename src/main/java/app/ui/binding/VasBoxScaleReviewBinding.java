/*
 * Binds the thirteen required children of the VAS box scale review row layout to typed final
 * fields: eleven text views, a barrier, a plain divider view and a VASScaleView. inflate creates
 * the tree from its layout resource and forwards it to bind. bind searches each id in a fixed
 * order, casts the root to VASBoxScaleReviewRow once all are found, and otherwise throws a
 * NullPointerException naming the first missing id. The first three ids are shared with the other
 * review bindings, and the rest use vas-prefixed ids. getRootView and getRoot return the same row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.controller.review.VASBoxScaleReviewRow;
import com.qualedex.aquila.view.VASScaleView;
import androidx.viewbinding.ViewBindings;

public final class VasBoxScaleReviewBinding {
    private final VASBoxScaleReviewRow rootView;

    public final TextView titleText;

    /**
     * Found under the firstLabel id, which FourPointScaleReviewBinding stores as leftLabel.
     */
    public final TextView subtitleText;

    /**
     * Found under the secondLabel id, which FourPointScaleReviewBinding stores as rightLabel.
     */
    public final TextView leftLabel;

    public final Barrier barrier;

    public final TextView valueText;

    public final TextView minLabel;

    public final TextView maxLabel;

    public final TextView midLabel;

    public final TextView scoreText;

    /**
     * Typed as plain View because the lookup result under vasDivider is not cast, so any view type
     * is accepted.
     */
    public final View dividerView;

    public final TextView noteText;

    public final VASScaleView scaleView;

    public final TextView footerText;

    private VasBoxScaleReviewBinding(VASBoxScaleReviewRow rootView, TextView titleText,
            TextView subtitleText, TextView leftLabel, Barrier barrier, TextView valueText,
            TextView minLabel, TextView maxLabel, TextView midLabel, TextView scoreText,
            View dividerView, TextView noteText, VASScaleView scaleView, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLabel = leftLabel;
        this.barrier = barrier;
        this.valueText = valueText;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.midLabel = midLabel;
        this.scoreText = scoreText;
        this.dividerView = dividerView;
        this.noteText = noteText;
        this.scaleView = scaleView;
        this.footerText = footerText;
    }

    public VASBoxScaleReviewRow getRootView() {
        return rootView;
    }

    /**
     * parent only supplies layout params during inflation. addView runs only when attachToParent
     * is true, which then requires a non-null parent.
     */
    public static VasBoxScaleReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutVasBoxScaleReview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each constant goes into id before its search. The first null result leaves the labeled
     * block, so later ids are skipped and the throw names that one.
     */
    public static VasBoxScaleReviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.reviewTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.firstLabel;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ResourceIds.secondLabel;
            TextView leftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            // From here on every id is vas-prefixed, unlike the three shared ids searched above.
            id = ResourceIds.vasBarrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ResourceIds.vasValue;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = ResourceIds.vasMinLabel;
            TextView minLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minLabel == null) {
                break missingId;
            }
            id = ResourceIds.vasMaxLabel;
            TextView maxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxLabel == null) {
                break missingId;
            }
            id = ResourceIds.vasMidLabel;
            TextView midLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (midLabel == null) {
                break missingId;
            }
            id = ResourceIds.vasScoreText;
            TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }
            id = ResourceIds.vasDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = ResourceIds.vasNoteText;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            id = ResourceIds.vasScale;
            VASScaleView scaleView = (VASScaleView) ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            id = ResourceIds.vasFooterText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast only after all thirteen children are found, so a root of another
            // type causes a ClassCastException only in that case.
            return new VasBoxScaleReviewBinding((VASBoxScaleReviewRow) rootView, titleText,
                subtitleText, leftLabel, barrier, valueText, minLabel, maxLabel, midLabel,
                scoreText, dividerView, noteText, scaleView, footerText);
        }
        // For example, if the midpoint label is absent, id equals ResourceIds.vasMidLabel and the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same field as getRootView.
     */
    public VASBoxScaleReviewRow getRoot() {
        return rootView;
    }
}
