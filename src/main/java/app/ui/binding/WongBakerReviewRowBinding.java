/*
 * Binds the review row whose root is a WongBakerReviewRow, exposing a title text, the scale
 * content bound through LinearRowsBinding, and three label texts. bind() looks up the title, then
 * the scale, then the three labels. It binds the scale's six rows as soon as the scale is found
 * and returns only when every child is present. inflate() creates LayoutIds.wongBakerReviewRow and
 * passes it to bind(). rootView and reviewRow hold the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.review.WongBakerReviewRow;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class WongBakerReviewRowBinding {
    public final LinearRowsBinding content;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final WongBakerReviewRow reviewRow;

    private final WongBakerReviewRow rootView;

    public final TextView titleText;

    private WongBakerReviewRowBinding(WongBakerReviewRow rootView,
            TextView titleText, LinearRowsBinding content,
            TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, WongBakerReviewRow reviewRow) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.content = content;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.reviewRow = reviewRow;
    }

    public static WongBakerReviewRowBinding bind(View view) {
        int id = ResourceIds.reviewRowTitle;
        // The title is found under the shared reviewRowTitle id, which
        // FacesPainScaleReviewRowBinding also uses for its score text.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ResourceIds.wongBakerScale;
            View contentView = ViewBindings.findChildViewById(view, id);
            if (contentView != null) {
                // LinearRowsBinding.bind throws its own exception if any of its six rows is
                // missing, before the labels here are checked.
                LinearRowsBinding content = LinearRowsBinding.bind(contentView);
                id = ResourceIds.wongBakerFirstLabel;
                TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
                if (firstLabel != null) {
                    id = ResourceIds.wongBakerSecondLabel;
                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (secondLabel != null) {
                        id = ResourceIds.wongBakerThirdLabel;
                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, id);
                        // The root is cast to WongBakerReviewRow twice, once for rootView and once
                        // for reviewRow. A root of another type throws ClassCastException only
                        // after all children have been found.
                        if (thirdLabel != null)
                            return new WongBakerReviewRowBinding((WongBakerReviewRow) view, titleText, content, firstLabel, secondLabel, thirdLabel, (WongBakerReviewRow) view);
                    }
                }
            }
        }
        // id names the first child whose lookup failed. For example, if only the third label is
        // missing, the message names wongBakerThirdLabel.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent, when given, supplies layout params but gets the view only if attachToParent is
     * true. Since the view is added before bind() runs, a failed bind leaves it in the parent.
     */
    public static WongBakerReviewRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.wongBakerReviewRow, parent, /* attachToRoot= */false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public WongBakerReviewRow getRoot() {
        return rootView;
    }
}
