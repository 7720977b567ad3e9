/*
 * Binds the item list screen: a search input, three guidelines, a list container with an
 * empty-state icon and a RecyclerView, header and footer texts and two dividers, all under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which looks up each child by id
 * in a fixed order. bind either builds the final holder or throws naming the first id it could not
 * find, so no partly filled binding is ever returned. Fields are final and set only in the private
 * constructor, so each newly inflated view tree needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ItemListBinding {
    /**
     * Root of the layout, typed by the cast in bind and returned by getRoot.
     */
    private final ConstraintLayout rootLayout;

    public final EditText searchInput;

    /**
     * Guidelines only position other views, yet they are still required lookups, so a layout
     * without them fails to bind.
     */
    public final Guideline leftGuideline;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final LinearLayout listContainer;

    public final ImageView emptyIcon;

    /**
     * The list view itself; nothing in this class sets its adapter or layout manager.
     */
    public final RecyclerView itemList;

    public final TextView headerText;

    public final TextView footerText;

    /**
     * Declared as plain View, so any view class carrying the divider id satisfies the lookup.
     */
    public final View dividerTop;

    public final View dividerBottom;

    private ItemListBinding(ConstraintLayout rootLayout, EditText searchInput,
            Guideline leftGuideline, Guideline topGuideline,
            Guideline bottomGuideline, LinearLayout listContainer,
            ImageView emptyIcon, RecyclerView itemList,
            TextView headerText, TextView footerText,
            View dividerTop, View dividerBottom) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.leftGuideline = leftGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.listContainer = listContainer;
        this.emptyIcon = emptyIcon;
        this.itemList = itemList;
        this.headerText = headerText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Short form with no parent and no attachment, so the inflated root gets no layout params from
     * a container and must be added to one by the caller.
     */
    public static ItemListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the call returns the layout root; attaching, if
        // requested, happens separately below.
        View root = inflater.inflate(LayoutIds.layoutItemList, parent, false);
        if (attachToParent) {
            // Only runs for attachToParent true; a null parent in that case throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemListBinding bind(View rootView) {
        // Required child views are looked up in order; the first missing one is reported.
        int id;
        // Every failed lookup breaks out of this block to the error path, with id holding the id
        // that was not found at that moment.
        missingId: {
            id = ResourceIds.resSearchInput;
            // A view with this id but another type throws ClassCastException at this assignment
            // instead of the missing-view error.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = ResourceIds.resLeftGuideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = ResourceIds.resTopGuideline;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            id = ResourceIds.resBottomGuideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = ResourceIds.resListContainer;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = ResourceIds.resEmptyIcon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = ResourceIds.resItemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.resHeaderText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIds.resFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.resListDividerTop;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ResourceIds.resListDividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The root is cast only after all eleven children were found, so a missing child is
            // always reported before a wrong root type.
            return new ItemListBinding((ConstraintLayout) rootView, searchInput, leftGuideline,
                    topGuideline, bottomGuideline, listContainer, emptyIcon, itemList,
                    headerText, footerText, dividerTop, dividerBottom);
        }
        // getResourceName throws Resources.NotFoundException for an id the resources do not know,
        // replacing the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
