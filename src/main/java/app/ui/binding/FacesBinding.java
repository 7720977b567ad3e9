/*
 * Binds an already inflated LinearLayout that holds four child rows, and keeps a
 * LabeledImageBinding for each row in a public final field. Each row is found by its resource ID
 * among the root's children and passed straight to LabeledImageBinding.bind. There is no inflate
 * method, so callers supply a view they got some other way, as FourFacesReviewRowBinding.bind does
 * with its face group child. Rows are resolved in order one to four, and the first missing ID
 * throws before the later rows are tried.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding holding the four face rows.
 */
public final class FacesBinding {
    /**
     * Root view given to bind; there is no getter for it, but contentLayout holds the same object.
     */
    private final LinearLayout root;
    public final LabeledImageBinding faceOne;
    public final LabeledImageBinding faceTwo;
    public final LabeledImageBinding faceThree;
    public final LabeledImageBinding faceFour;
    /**
     * Always the same instance as root, because bind passes the one cast root view for both
     * constructor arguments.
     */
    public final LinearLayout contentLayout;

    private FacesBinding(LinearLayout root,
                         LabeledImageBinding faceOne,
                         LabeledImageBinding faceTwo,
                         LabeledImageBinding faceThree,
                         LabeledImageBinding faceFour,
                         LinearLayout contentLayout) {
        this.root = root;
        this.faceOne = faceOne;
        this.faceTwo = faceTwo;
        this.faceThree = faceThree;
        this.faceFour = faceFour;
        this.contentLayout = contentLayout;
    }

    /**
     * Throws NullPointerException naming the first missing row ID, and ClassCastException if view
     * is not a LinearLayout; that type check runs only after all four nested binds have finished.
     */
    public static FacesBinding bind(View view) {
        int id;
        id = ResourceIds.faceOne;
        // findChildViewById searches beneath each direct child of view, so an ID set on the root
        // itself is never matched.
        View faceOneView = ViewBindings.findChildViewById(view, id);
        if (faceOneView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        LabeledImageBinding faceOne = LabeledImageBinding.bind(faceOneView);
        id = ResourceIds.faceTwo;
        View faceTwoView = ViewBindings.findChildViewById(view, id);
        if (faceTwoView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        LabeledImageBinding faceTwo = LabeledImageBinding.bind(faceTwoView);
        id = ResourceIds.faceThree;
        View faceThreeView = ViewBindings.findChildViewById(view, id);
        if (faceThreeView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        LabeledImageBinding faceThree = LabeledImageBinding.bind(faceThreeView);
        id = ResourceIds.faceFour;
        View faceFourView = ViewBindings.findChildViewById(view, id);
        if (faceFourView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        LabeledImageBinding faceFour = LabeledImageBinding.bind(faceFourView);
        return new FacesBinding((LinearLayout) view,
                faceOne,
                faceTwo,
                faceThree,
                faceFour,
                (LinearLayout) view);
    }
}
