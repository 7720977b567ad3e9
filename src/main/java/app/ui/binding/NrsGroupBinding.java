/*
 * Binds the nrsGroup layout: a LinearLayout root whose child with ID threeFacesScale is passed on
 * to ThreeFacesBinding.bind. inflate builds the view and calls bind, so a missing scale child, or
 * a failure inside the nested bind, surfaces as a NullPointerException from either entry point.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the NRS group layout.
 */
public final class NrsGroupBinding {
    private final LinearLayout root;
    public final ThreeFacesBinding scaleBinding;
    /**
     * Same object as root, since bind passes the cast root view for both arguments.
     */
    public final LinearLayout contentLayout;

    private NrsGroupBinding(LinearLayout root,
                            ThreeFacesBinding scaleBinding,
                            LinearLayout contentLayout) {
        this.root = root;
        this.scaleBinding = scaleBinding;
        this.contentLayout = contentLayout;
    }

    public static NrsGroupBinding bind(View view) {
        int id;
        id = ResourceIds.threeFacesScale;
        View scaleView = ViewBindings.findChildViewById(view, id);
        if (scaleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        ThreeFacesBinding scaleBinding = ThreeFacesBinding.bind(scaleView);
        // The root is cast only after the nested bind, so a root of the wrong type is reported
        // after the three face rows have already been bound.
        return new NrsGroupBinding((LinearLayout) view,
                scaleBinding,
                (LinearLayout) view);
    }

    /**
     * The layout is inflated unattached so the inflated root comes back, then added to parent by
     * hand; parent must be non-null when attachToParent is true.
     */
    public static NrsGroupBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.nrsGroup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
