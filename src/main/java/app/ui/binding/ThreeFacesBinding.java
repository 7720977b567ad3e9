/*
 * Binds an already inflated LinearLayout holding three child rows with IDs threeFacesOne to
 * threeFacesThree, passing each one to TextImageRowBinding.bind. It has no inflate method;
 * NrsGroupBinding calls bind on the child it finds under threeFacesScale. Each row is looked up
 * and bound before the next is tried, so the first missing ID throws and later rows stay unbound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding holding the three face rows.
 */
public final class ThreeFacesBinding {
    private final LinearLayout root;
    public final TextImageRowBinding faceOne;
    public final TextImageRowBinding faceTwo;
    public final TextImageRowBinding faceThree;
    /**
     * Same object as root; both come from the single cast of view in bind.
     */
    public final LinearLayout contentLayout;

    private ThreeFacesBinding(LinearLayout root,
                              TextImageRowBinding faceOne,
                              TextImageRowBinding faceTwo,
                              TextImageRowBinding faceThree,
                              LinearLayout contentLayout) {
        this.root = root;
        this.faceOne = faceOne;
        this.faceTwo = faceTwo;
        this.faceThree = faceThree;
        this.contentLayout = contentLayout;
    }

    public static ThreeFacesBinding bind(View view) {
        int id;
        id = ResourceIds.threeFacesOne;
        // Only views beneath the root's children are searched, so an ID set on the root itself is
        // not found.
        View faceOneView = ViewBindings.findChildViewById(view, id);
        if (faceOneView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        TextImageRowBinding faceOne = TextImageRowBinding.bind(faceOneView);
        id = ResourceIds.threeFacesTwo;
        View faceTwoView = ViewBindings.findChildViewById(view, id);
        if (faceTwoView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        TextImageRowBinding faceTwo = TextImageRowBinding.bind(faceTwoView);
        id = ResourceIds.threeFacesThree;
        View faceThreeView = ViewBindings.findChildViewById(view, id);
        if (faceThreeView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        TextImageRowBinding faceThree = TextImageRowBinding.bind(faceThreeView);
        // The root type is checked last, after all three nested binds have run.
        return new ThreeFacesBinding((LinearLayout) view,
                faceOne,
                faceTwo,
                faceThree,
                (LinearLayout) view);
    }
}
