/*
 * Binds the scaleLayout view tree, a ConstraintLayout root with a header grid, a footer text
 * block, four texts, a scale view, a divider and four guidelines. bind looks up each child by ID
 * among the root's children in a fixed order. It hands the header and footer views to
 * IconGridBinding.bind and MaxHeightTextBinding.bind, and throws a NullPointerException naming the
 * first required ID it cannot find. inflate creates the tree unattached, adds it to the parent if
 * asked, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.qualedex.aquila.view.NRSScaleView;

/**
 * View binding for the NRS scale layout.
 */
public final class ScaleLayoutBinding {
    /**
     * Same object as contentLayout; this is what getRoot returns.
     */
    private final ConstraintLayout root;
    public final Barrier barrier;
    public final IconGridBinding headerBinding;
    /**
     * Any of these four fields may be null, so code using them must check each one; a layout
     * without guidelines still binds.
     */
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    public final MaxHeightTextBinding footerBinding;
    public final TextView textOne;
    /**
     * Refers to the root view itself rather than to a separate child.
     */
    public final ConstraintLayout contentLayout;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final NRSScaleView scaleView;
    public final View divider;

    private ScaleLayoutBinding(ConstraintLayout root,
                               Barrier barrier,
                               IconGridBinding headerBinding,
                               Guideline guidelineOne,
                               Guideline guidelineTwo,
                               Guideline guidelineThree,
                               Guideline guidelineFour,
                               MaxHeightTextBinding footerBinding,
                               TextView textOne,
                               ConstraintLayout contentLayout,
                               TextView textTwo,
                               TextView textThree,
                               TextView textFour,
                               NRSScaleView scaleView,
                               View divider) {
        this.root = root;
        this.barrier = barrier;
        this.headerBinding = headerBinding;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.footerBinding = footerBinding;
        this.textOne = textOne;
        this.contentLayout = contentLayout;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.scaleView = scaleView;
        this.divider = divider;
    }

    /**
     * Passing parent while leaving attachment to addView keeps the parent's layout parameters and
     * makes inflate return the new root; parent must be non-null when attachToParent is true.
     */
    public static ScaleLayoutBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.scaleLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ScaleLayoutBinding bind(View view) {
        int id;
        id = ResourceIds.scaleBarrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The header uses the same iconGrid ID as the grid in NrsLabelReviewRowBinding; each
        // binding resolves it only within its own tree.
        id = ResourceIds.iconGrid;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        IconGridBinding headerBinding = IconGridBinding.bind(headerView);
        // The guidelines are optional and may be null
        Guideline guidelineOne = (Guideline) ViewBindings.findChildViewById(view, ResourceIds.guidelineOne);
        Guideline guidelineTwo = (Guideline) ViewBindings.findChildViewById(view, ResourceIds.guidelineTwo);
        Guideline guidelineThree = (Guideline) ViewBindings.findChildViewById(view, ResourceIds.guidelineThree);
        Guideline guidelineFour = (Guideline) ViewBindings.findChildViewById(view, ResourceIds.guidelineFour);
        // Guideline lookups never throw, so the footer is the first check after the header, and a
        // missing footer ID fails here.
        id = ResourceIds.maxHeightFooter;
        View footerView = ViewBindings.findChildViewById(view, id);
        if (footerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The footer's nested bind runs before textOne is looked up, so a failure inside the
        // footer is reported first.
        MaxHeightTextBinding footerBinding = MaxHeightTextBinding.bind(footerView);
        id = ResourceIds.scaleTextOne;
        TextView textOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (textOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Cast instead of looked up, because findChildViewById only searches beneath the root's
        // children. A root that is not a ConstraintLayout throws ClassCastException here, before
        // the remaining texts are checked.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        id = ResourceIds.scaleTextTwo;
        TextView textTwo = (TextView) ViewBindings.findChildViewById(view, id);
        if (textTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.scaleTextThree;
        TextView textThree = (TextView) ViewBindings.findChildViewById(view, id);
        if (textThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.scaleTextFour;
        TextView textFour = (TextView) ViewBindings.findChildViewById(view, id);
        if (textFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // This uses the scaleView ID, which is a different constant from the reviewScaleView ID
        // used by NrsLabelReviewRowBinding.
        id = ResourceIds.scaleView;
        NRSScaleView scaleView = (NRSScaleView) ViewBindings.findChildViewById(view, id);
        if (scaleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The divider is the last lookup and is typed as a plain View, so any view type is
        // accepted under scaleDivider.
        id = ResourceIds.scaleDivider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The root cast is repeated here; it cannot fail at this point, because the same cast
        // already succeeded for contentLayout.
        return new ScaleLayoutBinding((ConstraintLayout) view,
                barrier,
                headerBinding,
                guidelineOne,
                guidelineTwo,
                guidelineThree,
                guidelineFour,
                footerBinding,
                textOne,
                contentLayout,
                textTwo,
                textThree,
                textFour,
                scaleView,
                divider);
    }

    /**
     * Returns the root ConstraintLayout, the same object as contentLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
