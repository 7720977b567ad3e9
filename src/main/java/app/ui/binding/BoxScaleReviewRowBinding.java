/*
 * Gives typed access to a layout whose root is a VASBoxScaleV2ReviewRow; no child views are looked
 * up. inflate builds the tree from ResourceIds2.box_scale_review_row and passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.ResourceIds2;

import com.qualedex.aquila.controller.review.VASBoxScaleV2ReviewRow;

public final class BoxScaleReviewRowBinding {

    private final VASBoxScaleV2ReviewRow rootView;

    private BoxScaleReviewRowBinding(VASBoxScaleV2ReviewRow rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view is rejected explicitly, while a non-null view of another type fails the cast
     * with ClassCastException.
     */
    public static BoxScaleReviewRowBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BoxScaleReviewRowBinding((VASBoxScaleV2ReviewRow) view);
    }

    public static BoxScaleReviewRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.box_scale_review_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public VASBoxScaleV2ReviewRow getRoot() {
        return rootView;
    }
}
