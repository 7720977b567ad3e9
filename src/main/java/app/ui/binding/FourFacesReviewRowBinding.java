/*
 * Inflates or binds the four faces review row, whose root view is a FourFacesReviewRow. bind finds
 * the nested face group and hands it to FacesBinding.bind, then looks up two title texts and a
 * footer text among the root's children. It throws a NullPointerException naming the first ID it
 * cannot find. inflate builds the view tree and then delegates to bind, so both entry points fill
 * the same fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import com.qualedex.aquila.controller.review.FourFacesReviewRow;

/**
 * View binding for the four faces review row.
 */
public final class FourFacesReviewRowBinding {
    /**
     * Returned by getRoot; it is the same object as reviewRow, since both come from casting the
     * view passed to bind.
     */
    private final FourFacesReviewRow root;
    public final FacesBinding faceGroup;
    public final TextView titleOne;
    public final TextView titleTwo;
    public final FourFacesReviewRow reviewRow;
    public final TextView footer;

    private FourFacesReviewRowBinding(FourFacesReviewRow root,
                                      FacesBinding faceGroup,
                                      TextView titleOne,
                                      TextView titleTwo,
                                      FourFacesReviewRow reviewRow,
                                      TextView footer) {
        this.root = root;
        this.faceGroup = faceGroup;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.reviewRow = reviewRow;
        this.footer = footer;
    }

    /**
     * Inflating with attachToParent false makes inflate return the new row rather than the parent,
     * while still passing parent so its layout parameters apply; the row is then added by hand.
     * With attachToParent true, parent must be non-null or addView throws.
     */
    public static FourFacesReviewRowBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.fourFacesReviewRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FourFacesReviewRowBinding bind(View view) {
        int id;
        id = ResourceIds.faceGroup;
        View faceGroupView = ViewBindings.findChildViewById(view, id);
        if (faceGroupView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The nested bind runs at once, so a row missing inside the face group throws before
        // either title is checked.
        FacesBinding faceGroup = FacesBinding.bind(faceGroupView);
        id = ResourceIds.titleOne;
        TextView titleOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleOne == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        id = ResourceIds.titleTwo;
        TextView titleTwo = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleTwo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        // The root is cast rather than looked up, because findChildViewById never matches the view
        // the search starts from; a root of another type throws ClassCastException here.
        FourFacesReviewRow reviewRow = (FourFacesReviewRow) view;
        // The footer field is filled from the child whose ID is labelOne; the same constant names
        // labelOne in NrsLabelReviewRowBinding, and each binding searches only its own tree.
        id = ResourceIds.labelOne;
        TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        return new FourFacesReviewRowBinding(reviewRow,
                faceGroup,
                titleOne,
                titleTwo,
                (FourFacesReviewRow) view,
                footer);
    }

    public FourFacesReviewRow getRoot() {
        return root;
    }
}
