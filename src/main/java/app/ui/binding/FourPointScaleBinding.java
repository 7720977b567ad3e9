/*
 * Gives typed access to the views of the four-point scale layout, so callers do not have to look
 * each one up by id. inflate builds the view tree from the layout resource and passes it to bind.
 * bind can also be called directly on a tree that already exists. bind finds each required child
 * in a fixed order, also binds the nested included layout through MaxHeightTextBinding, and hands
 * everything to the private constructor, which sets every field once. If any required child is
 * absent, no binding is built and a NullPointerException naming the missing resource is thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.view.FourPointScaleView;
import androidx.viewbinding.ViewBindings;

public final class FourPointScaleBinding {
    /**
     * Holds the same object as contentLayout, because bind passes the cast root view for both
     * arguments.
     */
    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final FourPointScaleView scaleView;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    /**
     * Holds the binding returned by MaxHeightTextBinding.bind for the child found under the
     * maxHeightText id, not that child view itself.
     */
    public final MaxHeightTextBinding includedLayout;

    public final View footerView;

    private FourPointScaleBinding(ConstraintLayout rootView, TextView titleText,
            ConstraintLayout contentLayout, FourPointScaleView scaleView,
            Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop,
            Guideline guidelineBottom, MaxHeightTextBinding includedLayout, View footerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.scaleView = scaleView;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.includedLayout = includedLayout;
        this.footerView = footerView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * parent only supplies layout params here, since the attach flag given to inflate is false.
     * When attachToParent is true the view is added afterwards with addView, so parent must then
     * be non-null or addView throws a NullPointerException.
     */
    public static FourPointScaleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutFourPointScale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Before each lookup, id is set to the constant being searched for. The first lookup that
     * returns null leaves the labeled block, so later children are never searched and the error
     * below names only that first missing id.
     */
    public static FourPointScaleBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.scaleTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.fourPointScale;
            // The root is cast directly rather than looked up, so a root that is not a
            // ConstraintLayout fails with a ClassCastException instead of the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            FourPointScaleView scaleView = (FourPointScaleView) ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            id = ResourceIds.guidelineStart;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }
            id = ResourceIds.guidelineEnd;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }
            id = ResourceIds.guidelineTop;
            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }
            id = ResourceIds.guidelineBottom;
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }
            id = ResourceIds.maxHeightText;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // The nested bind runs before the footer lookup, so any exception it throws surfaces
            // even when the footer is also missing.
            MaxHeightTextBinding binding1 = MaxHeightTextBinding.bind(includedLayout);
            id = ResourceIds.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            return new FourPointScaleBinding(contentLayout, titleText, contentLayout, scaleView,
                guidelineStart, guidelineEnd, guidelineTop, guidelineBottom, binding1, footerView);
        }
        // id still holds the constant set just before the failed lookup. For example, if the
        // guidelineTop search returns null, the message carries the resource name of
        // ResourceIds.guidelineTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
