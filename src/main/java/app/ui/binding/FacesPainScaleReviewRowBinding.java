/*
 * Binds the review row whose root is a FacesPainScaleReviewRow, exposing a nested
 * SevenItemPanelBinding, three label texts and a score text. bind() resolves the children by id in
 * order and returns only when all of them are present. inflate() creates the layout from
 * LayoutIds.facesPainScaleReviewRow, optionally adds it to a parent, then calls bind(). The root
 * is exposed both as reviewRow and through getRoot(), and both hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.review.FacesPainScaleReviewRow;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class FacesPainScaleReviewRowBinding {
    public final TextView firstLabel;

    public final TextView scoreText;

    public final SevenItemPanelBinding painScaleRow;

    public final FacesPainScaleReviewRow reviewRow;

    private final FacesPainScaleReviewRow rootView;

    public final TextView thirdLabel;

    public final TextView secondLabel;

    private FacesPainScaleReviewRowBinding(FacesPainScaleReviewRow rootView,
            SevenItemPanelBinding painScaleRow, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel,
            FacesPainScaleReviewRow reviewRow,
            TextView scoreText) {
        this.rootView = rootView;
        this.painScaleRow = painScaleRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.reviewRow = reviewRow;
        this.scoreText = scoreText;
    }

    public static FacesPainScaleReviewRowBinding bind(View view) {
        int id = ResourceIds.facesPainScale;
        // The panel is looked up first and its nested bind runs at once. A panel that lacks one of
        // its own rows therefore throws from SevenItemPanelBinding.bind before any label here is
        // checked.
        View painScaleView = ViewBindings.findChildViewById(view, id);
        if (painScaleView != null) {
            SevenItemPanelBinding painScaleRow = SevenItemPanelBinding.bind(painScaleView);
            id = ResourceIds.facesPainFirstLabel;
            TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstLabel != null) {
                id = ResourceIds.facesPainSecondLabel;
                TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondLabel != null) {
                    id = ResourceIds.facesPainThirdLabel;
                    TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (thirdLabel != null) {
                        // The root is cast after the three labels are found but before the score
                        // lookup. A root that is not a FacesPainScaleReviewRow throws
                        // ClassCastException even if the score text is also missing.
                        FacesPainScaleReviewRow reviewRow = (FacesPainScaleReviewRow) view;
                        // The score text is found under the shared reviewRowTitle id, the same id
                        // WongBakerReviewRowBinding uses for its titleText.
                        id = ResourceIds.reviewRowTitle;
                        TextView scoreText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (scoreText != null)
                            return new FacesPainScaleReviewRowBinding(reviewRow, painScaleRow, firstLabel, secondLabel, thirdLabel, reviewRow, scoreText);
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing child. For
        // example, if only the second label is absent, the message names facesPainSecondLabel.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The parent, when given, supplies layout params but gets the view only if attachToParent is
     * true. bind() then runs on the inflated view either way.
     */
    public static FacesPainScaleReviewRowBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.facesPainScaleReviewRow, parent, /* attachToRoot= */false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public FacesPainScaleReviewRow getRoot() {
        return rootView;
    }
}
