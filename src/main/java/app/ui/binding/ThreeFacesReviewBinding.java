/*
 * Binds the three-faces review row layout: a title, two face labels and an included three-faces
 * layout, which is wrapped through ThreeFacesBinding.bind. inflate creates the tree from its
 * layout resource and passes it to bind. bind searches the ids in order, casts the root to
 * ThreeFacesReviewRow, and throws a NullPointerException naming the first missing id. The root
 * fills two fields, and getRootView and getRoot both return it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.controller.review.ThreeFacesReviewRow;
import androidx.viewbinding.ViewBindings;

public final class ThreeFacesReviewBinding {
    private final ThreeFacesReviewRow rootView;

    public final TextView titleText;

    /**
     * Holds the result of ThreeFacesBinding.bind on the child found under the threeFaces id, not
     * that child view itself.
     */
    public final ThreeFacesBinding includedLayout;

    public final TextView leftLabel;

    public final TextView rightLabel;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments.
     */
    public final ThreeFacesReviewRow contentRow;

    private ThreeFacesReviewBinding(ThreeFacesReviewRow rootView, TextView titleText,
            ThreeFacesBinding includedLayout, TextView leftLabel, TextView rightLabel,
            ThreeFacesReviewRow contentRow) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.includedLayout = includedLayout;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.contentRow = contentRow;
    }

    public ThreeFacesReviewRow getRootView() {
        return rootView;
    }

    /**
     * The view is added with addView only when attachToParent is true, which then needs a non-null
     * parent.
     */
    public static ThreeFacesReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutThreeFacesReview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeFacesReviewBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.reviewTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.threeFaces;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // The nested bind runs before the face labels are searched, so any exception it throws
            // surfaces even when a label is also missing.
            ThreeFacesBinding binding2 = ThreeFacesBinding.bind(includedLayout);
            id = ResourceIds.leftFaceLabel;
            TextView leftLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftLabel == null) {
                break missingId;
            }
            id = ResourceIds.rightFaceLabel;
            TextView rightLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightLabel == null) {
                break missingId;
            }
            // The root is cast twice to the same type, once for each field it fills. A wrong root
            // type causes a ClassCastException only after every child is found.
            return new ThreeFacesReviewBinding((ThreeFacesReviewRow) rootView, titleText, binding2,
                leftLabel, rightLabel, (ThreeFacesReviewRow) rootView);
        }
        // id keeps the last constant tried. For example, a missing right label reports the name of
        // ResourceIds.rightFaceLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ThreeFacesReviewRow getRoot() {
        return rootView;
    }
}
