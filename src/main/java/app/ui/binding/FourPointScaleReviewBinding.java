/*
 * Binds the seven required child views of the four-point scale review row layout to typed final
 * fields. inflate creates the tree from the layout resource and passes it to bind, which searches
 * for each child by id in a fixed order. Once every child is found, bind casts the root to
 * FourPointScaleReviewRow. A missing child stops the search and raises a NullPointerException
 * naming that id. getRootView and getRoot both return the same root row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.controller.review.FourPointScaleReviewRow;
import com.qualedex.aquila.view.FourPointScaleView;
import androidx.viewbinding.ViewBindings;

public final class FourPointScaleReviewBinding {
    private final FourPointScaleReviewRow rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView leftLabel;

    public final TextView rightLabel;

    public final FourPointScaleView scaleView;

    public final TextView noteText;

    public final TextView footerText;

    private FourPointScaleReviewBinding(FourPointScaleReviewRow rootView, TextView titleText,
            TextView subtitleText, TextView leftLabel, TextView rightLabel,
            FourPointScaleView scaleView, TextView noteText, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.scaleView = scaleView;
        this.noteText = noteText;
        this.footerText = footerText;
    }

    public FourPointScaleReviewRow getRootView() {
        return rootView;
    }

    /**
     * The view is inflated with the attach flag off and then added with addView only when
     * attachToParent is true, so a null parent is acceptable only when that flag is false.
     */
    public static FourPointScaleReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutFourPointScaleReview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step first stores its constant in id and then searches. On a null result the labeled
     * block is left, so the throw at the end reports exactly that id, and the ids after it are
     * never searched.
     */
    public static FourPointScaleReviewBinding bind(View rootView) {
        int id;
        missingId: {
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
            // The firstLabel and secondLabel ids are also searched by the other review bindings in
            // this package, which store the results under different field names.
            id = ResourceIds.firstLabel;
            TextView leftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = ResourceIds.secondLabel;
            TextView rightLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }
            id = ResourceIds.scaleView;
            FourPointScaleView scaleView = (FourPointScaleView) ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            id = ResourceIds.descriptionText;
            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            id = ResourceIds.footerText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast only after every child has been found, so a root of the wrong type
            // causes a ClassCastException only when all seven children exist.
            return new FourPointScaleReviewBinding((FourPointScaleReviewRow) rootView, titleText,
                subtitleText, leftLabel, rightLabel, scaleView, noteText, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same field as getRootView, so the two accessors can be used interchangeably.
     */
    public FourPointScaleReviewRow getRoot() {
        return rootView;
    }
}
