/*
 * Binds the nrsLabelReviewRow view tree, whose root is an NRS5LabelReviewRow, to thirty-five
 * public fields covering helpers, layouts, texts, grouping-lines views, dividers, a scale view and
 * a spacer. bind resolves the children by ID among the root's children in the order the fields are
 * declared, and passes the iconGrid child on to IconGridBinding.bind. It stops at the first ID it
 * cannot find with a NullPointerException naming that resource. Unlike ScaleLayoutBinding, it has
 * no optional views: every lookup is null-checked. inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.qualedex.aquila.controller.review.NRS5LabelReviewRow;
import com.qualedex.aquila.view.NRSGroupingLinesView;
import com.qualedex.aquila.view.NRSScaleView;

/**
 * View binding for the NRS label review row.
 */
public final class NrsLabelReviewRowBinding {
    /**
     * Returned by getRoot; bind casts the view it was given, so the layout's root must be an
     * NRS5LabelReviewRow.
     */
    private final NRS5LabelReviewRow root;
    /**
     * Barrier is a ConstraintLayout helper that lines up with the edge of the views it references;
     * it draws nothing, yet bind still requires a child with its ID.
     */
    public final Barrier barrier;
    /**
     * Binding for the nested iconGrid child, built by IconGridBinding.bind while this class binds.
     */
    public final IconGridBinding labelBinding;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    /**
     * Group is a ConstraintLayout helper that applies its visibility and elevation to each view it
     * references, so changing a group here also changes its members.
     */
    public final Group groupOne;
    public final Group groupTwo;
    /**
     * Unlike the other bindings in this package, contentLayout is a separate child found by the
     * reviewContentLayout ID, not the root.
     */
    public final ConstraintLayout contentLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    /**
     * Six grouping-lines views, resolved in order from linesOne to linesSix.
     */
    public final NRSGroupingLinesView linesOne;
    public final NRSGroupingLinesView linesTwo;
    public final NRSGroupingLinesView linesThree;
    public final NRSGroupingLinesView linesFour;
    public final NRSGroupingLinesView linesFive;
    public final NRSGroupingLinesView linesSix;
    /**
     * Twelve value texts, resolved in order from valueOne to valueTwelve.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;
    public final TextView valueNine;
    public final TextView valueTen;
    public final TextView valueEleven;
    public final TextView valueTwelve;
    /**
     * Dividers are typed as plain View, so bind checks only that each exists and does not require
     * a subtype.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    /**
     * Looked up under reviewScaleView, which is a different ID constant from the scaleView ID used
     * by ScaleLayoutBinding.
     */
    public final NRSScaleView scaleView;
    /**
     * Space takes up layout room but draws nothing; it must still be present for bind to succeed.
     */
    public final Space spacer;
    public final TextView captionOne;
    public final TextView captionTwo;

    /**
     * Private, so instances come only from bind, which null-checks each view it looks up before
     * passing it here.
     */
    private NrsLabelReviewRowBinding(NRS5LabelReviewRow root,
                                     Barrier barrier,
                                     IconGridBinding labelBinding,
                                     ConstraintLayout topLayout,
                                     ConstraintLayout bottomLayout,
                                     Group groupOne,
                                     Group groupTwo,
                                     ConstraintLayout contentLayout,
                                     TextView labelOne,
                                     TextView labelTwo,
                                     NRSGroupingLinesView linesOne,
                                     NRSGroupingLinesView linesTwo,
                                     NRSGroupingLinesView linesThree,
                                     NRSGroupingLinesView linesFour,
                                     NRSGroupingLinesView linesFive,
                                     NRSGroupingLinesView linesSix,
                                     TextView valueOne,
                                     TextView valueTwo,
                                     TextView valueThree,
                                     TextView valueFour,
                                     TextView valueFive,
                                     TextView valueSix,
                                     TextView valueSeven,
                                     TextView valueEight,
                                     TextView valueNine,
                                     TextView valueTen,
                                     TextView valueEleven,
                                     TextView valueTwelve,
                                     View dividerOne,
                                     View dividerTwo,
                                     View dividerThree,
                                     View dividerFour,
                                     NRSScaleView scaleView,
                                     Space spacer,
                                     TextView captionOne,
                                     TextView captionTwo) {
        this.root = root;
        this.barrier = barrier;
        this.labelBinding = labelBinding;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.contentLayout = contentLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.linesOne = linesOne;
        this.linesTwo = linesTwo;
        this.linesThree = linesThree;
        this.linesFour = linesFour;
        this.linesFive = linesFive;
        this.linesSix = linesSix;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.scaleView = scaleView;
        this.spacer = spacer;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
    }

    /**
     * The row is inflated unattached so that inflate returns it instead of the parent, while the
     * parent's layout parameters still apply; addView then attaches it. With attachToParent true,
     * parent must be non-null.
     */
    public static NrsLabelReviewRowBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.nrsLabelReviewRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup casts first and null-checks second. Casting null succeeds, so a missing child
     * reaches the NullPointerException, while a child of an unexpected type, such as a
     * non-TextView under valueOne, throws ClassCastException at its lookup line.
     */
    public static NrsLabelReviewRowBinding bind(View view) {
        int id;
        id = ResourceIds.reviewRowBarrier;
        // The barrier is the first lookup, so a tree missing every child fails here, naming
        // reviewRowBarrier.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.iconGrid;
        // Kept as a plain View, since only the nested binding needs its real type.
        View labelView = ViewBindings.findChildViewById(view, id);
        if (labelView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The nested bind runs now, so a failure inside the icon grid surfaces before topLayout is
        // checked.
        IconGridBinding labelBinding = IconGridBinding.bind(labelView);
        // The top and bottom layouts are both ConstraintLayouts found by ID; neither is the root.
        id = ResourceIds.topLayout;
        ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (topLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.bottomLayout;
        ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Both groups are required; a layout without them fails even though Group views draw
        // nothing.
        id = ResourceIds.groupOne;
        Group groupOne = (Group) ViewBindings.findChildViewById(view, id);
        if (groupOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.groupTwo;
        Group groupTwo = (Group) ViewBindings.findChildViewById(view, id);
        if (groupTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The content layout is looked up like any other child, because here it differs from the
        // root.
        id = ResourceIds.reviewContentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The same labelOne constant serves as the footer ID in FourFacesReviewRowBinding;
        // findChildViewById searches only this tree, so the two never clash.
        id = ResourceIds.labelOne;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.labelTwo;
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The six grouping-lines lookups must each find a view of that exact class or a subclass,
        // or the cast fails.
        id = ResourceIds.linesOne;
        NRSGroupingLinesView linesOne = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
        if (linesOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.linesTwo;
        NRSGroupingLinesView linesTwo = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
        if (linesTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.linesThree;
        NRSGroupingLinesView linesThree = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
        if (linesThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.linesFour;
        NRSGroupingLinesView linesFour = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
        if (linesFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.linesFive;
        NRSGroupingLinesView linesFive = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
        if (linesFive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.linesSix;
        NRSGroupingLinesView linesSix = (NRSGroupingLinesView) ViewBindings.findChildViewById(view, id);
        if (linesSix == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // Twelve value lookups follow. A layout that holds only eleven of them resolves valueOne
        // to valueEleven and then throws at valueTwelve.
        id = ResourceIds.valueOne;
        TextView valueOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueTwo;
        TextView valueTwo = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueThree;
        TextView valueThree = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueFour;
        TextView valueFour = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueFive;
        TextView valueFive = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueFive == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueSix;
        TextView valueSix = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueSix == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueSeven;
        TextView valueSeven = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueSeven == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueEight;
        TextView valueEight = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueEight == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueNine;
        TextView valueNine = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueNine == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueTen;
        TextView valueTen = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueTen == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueEleven;
        TextView valueEleven = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueEleven == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.valueTwelve;
        TextView valueTwelve = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueTwelve == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The dividers are fetched without a cast, so any view type is accepted under these four
        // IDs.
        id = ResourceIds.dividerOne;
        View dividerOne = ViewBindings.findChildViewById(view, id);
        if (dividerOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.dividerTwo;
        View dividerTwo = ViewBindings.findChildViewById(view, id);
        if (dividerTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.dividerThree;
        View dividerThree = ViewBindings.findChildViewById(view, id);
        if (dividerThree == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.dividerFour;
        View dividerFour = ViewBindings.findChildViewById(view, id);
        if (dividerFour == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The scale view is looked up only after all dividers, so a missing divider is reported
        // first even if the scale view is also absent.
        id = ResourceIds.reviewScaleView;
        NRSScaleView scaleView = (NRSScaleView) ViewBindings.findChildViewById(view, id);
        if (scaleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The spacer is cast to Space, so an ordinary View under this ID would throw
        // ClassCastException.
        id = ResourceIds.spacer;
        Space spacer = (Space) ViewBindings.findChildViewById(view, id);
        if (spacer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The captions are the last lookups; reaching the constructor means every required child
        // was found.
        id = ResourceIds.captionOne;
        TextView captionOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (captionOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.captionTwo;
        TextView captionTwo = (TextView) ViewBindings.findChildViewById(view, id);
        if (captionTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The root is cast only here, after all children resolved; a root of another type throws
        // ClassCastException even though every child is present.
        return new NrsLabelReviewRowBinding((NRS5LabelReviewRow) view,
                barrier,
                labelBinding,
                topLayout,
                bottomLayout,
                groupOne,
                groupTwo,
                contentLayout,
                labelOne,
                labelTwo,
                linesOne,
                linesTwo,
                linesThree,
                linesFour,
                linesFive,
                linesSix,
                valueOne,
                valueTwo,
                valueThree,
                valueFour,
                valueFive,
                valueSix,
                valueSeven,
                valueEight,
                valueNine,
                valueTen,
                valueEleven,
                valueTwelve,
                dividerOne,
                dividerTwo,
                dividerThree,
                dividerFour,
                scaleView,
                spacer,
                captionOne,
                captionTwo);
    }

    /**
     * Returns the same root view that was inflated or passed to bind.
     */
    public NRS5LabelReviewRow getRoot() {
        return root;
    }
}
