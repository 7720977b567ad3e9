/*
 * Binds a LinearLayout list screen holding an icon, a header, a RecyclerView, an empty-state
 * TextView and a footer divider to typed fields. inflate builds the tree from
 * ResourceIds2.recycler_list and passes the root to bind. bind looks the children up in a fixed
 * order and fails at the first missing ID. The root doubles as listContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class RecyclerListBinding {

    private final LinearLayout rootView;
    public final ImageView iconImage;
    public final RelativeLayout headerLayout;
    /**
     * Holds the root itself, so it is the same object getRoot returns.
     */
    public final LinearLayout listContainer;
    public final RecyclerView recyclerList;
    public final TextView emptyText;
    public final View footerDivider;

    private RecyclerListBinding(LinearLayout rootView,
                                ImageView iconImage,
                                RelativeLayout headerLayout,
                                LinearLayout listContainer,
                                RecyclerView recyclerList,
                                TextView emptyText,
                                View footerDivider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.listContainer = listContainer;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
        this.footerDivider = footerDivider;
    }

    /**
     * Lookups run list_icon, list_header, recycler_list, empty_text, footer_divider; each null
     * result throws NullPointerException with the resource name of the ID being searched.
     */
    public static RecyclerListBinding bind(View view) {
        int fieldId = ResourceIds.list_icon;
        final ImageView listIcon = (ImageView) ViewBindings.findChildViewById(view, fieldId);
        if (listIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.list_header;
        final RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view, fieldId);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // This cast runs after the icon and header are found but before the list lookup. A root
        // that is a ViewGroup of another type therefore throws ClassCastException before
        // recycler_list is searched.
        final LinearLayout listContainer = (LinearLayout) view;
        fieldId = ResourceIds.recycler_list;
        final RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, fieldId);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.empty_text;
        // The empty-state view is required even when the list has items; bind fails without it.
        final TextView emptyView = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.footer_divider;
        final View divider = ViewBindings.findChildViewById(view, fieldId);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        return new RecyclerListBinding((LinearLayout) view,
                listIcon,
                header,
                listContainer,
                listView,
                emptyView,
                divider);
    }

    /**
     * The root is inflated detached and added to parent only on request; attachToParent true with
     * a null parent throws NullPointerException at addView.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
