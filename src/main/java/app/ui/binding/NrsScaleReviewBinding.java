/*
 * Binds the twelve required children of the NRS scale review row layout to typed fields. One of
 * them, found under the iconGrid id, is wrapped right away through IconGridBinding.bind, and a
 * barrier, ten text views and an NRSScaleView are kept directly. inflate creates the tree from its
 * layout resource and passes it to bind. bind searches the ids in a fixed order, casts the root to
 * ScaleReviewRow once all are found, and otherwise throws a NullPointerException naming the first
 * missing id. getRootView and getRoot return the same row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.controller.review.ScaleReviewRow;
import com.qualedex.aquila.view.NRSScaleView;
import androidx.viewbinding.ViewBindings;

public final class NrsScaleReviewBinding {
    private final ScaleReviewRow rootView;

    public final Barrier barrier;

    /**
     * Holds the result of IconGridBinding.bind on the included child, not that child view itself,
     * so its inner views are reached through this binding.
     */
    public final IconGridBinding includedLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView minLabel;

    public final TextView maxLabel;

    public final TextView scoreText;

    public final TextView notesText;

    public final NRSScaleView scaleView;

    public final TextView descriptionText;

    public final TextView footerText;

    private NrsScaleReviewBinding(ScaleReviewRow rootView, Barrier barrier,
            IconGridBinding includedLayout, TextView titleText, TextView subtitleText,
            TextView valueText, TextView minLabel, TextView maxLabel, TextView scoreText,
            TextView notesText, NRSScaleView scaleView, TextView descriptionText,
            TextView footerText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.scoreText = scoreText;
        this.notesText = notesText;
        this.scaleView = scaleView;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
    }

    public ScaleReviewRow getRootView() {
        return rootView;
    }

    /**
     * parent only supplies layout params during inflation. The view is attached by addView only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static NrsScaleReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutNrsScaleReview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup records its constant in id before searching. The first null result leaves the
     * labeled block, and the throw after it reports that id.
     */
    public static NrsScaleReviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.labelBarrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ResourceIds.iconGrid;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // The nested bind runs as soon as the included view is found, before any text view is
            // searched. Any exception it raises therefore takes precedence over a later missing
            // id.
            IconGridBinding binding1 = IconGridBinding.bind(includedLayout);
            id = ResourceIds.reviewTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.reviewSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // valueText is read from the firstLabel id and minLabel from the secondLabel id. The
            // VAS box and four-point review bindings store these same ids under other field names,
            // so the field names here do not match the ids.
            id = ResourceIds.firstLabel;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = ResourceIds.secondLabel;
            TextView minLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minLabel == null) {
                break missingId;
            }
            id = ResourceIds.maxLabel;
            TextView maxLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxLabel == null) {
                break missingId;
            }
            id = ResourceIds.scoreText;
            TextView scoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }
            id = ResourceIds.notesText;
            TextView notesText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }
            id = ResourceIds.scaleView;
            NRSScaleView scaleView = (NRSScaleView) ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            id = ResourceIds.descriptionText;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = ResourceIds.footerText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast to ScaleReviewRow only after all twelve children are resolved, so a
            // root of the wrong type shows up as a ClassCastException only in that case.
            return new NrsScaleReviewBinding((ScaleReviewRow) rootView, barrier, binding1,
                    titleText, subtitleText, valueText, minLabel, maxLabel, scoreText, notesText,
                    scaleView, descriptionText, footerText);
        }
        // getResourceName turns the failing id into its full resource name for the message. For
        // example, a missing scaleView reports the name of ResourceIds.scaleView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same field as getRootView.
     */
    public ScaleReviewRow getRoot() {
        return rootView;
    }
}
