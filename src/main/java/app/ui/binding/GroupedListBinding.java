/*
 * Gives typed access to a ConstraintLayout built from ResourceIds2.grouped_list. The layout holds
 * a constraint Group, left and right images, both a ListView and a RecyclerView, a label text and
 * a footer view. inflate creates the view and hands it to bind. bind resolves the seven children
 * in a fixed order and throws, naming the id, on the first one not found. The root is cast to
 * ConstraintLayout only when the binding is built, after all lookups succeed.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class GroupedListBinding {
    private final ConstraintLayout rootView;

    /**
     * A constraint Group is a helper that applies visibility and elevation to the views it
     * references. Changing it affects those views, not a container.
     */
    public final Group group;

    public final TextView labelText;

    public final ImageView leftImage;

    /**
     * Both list widgets are required by bind, so the layout must contain each one even if only one
     * is used at a time.
     */
    public final ListView itemList;

    public final View footerView;

    public final ImageView rightImage;

    public final RecyclerView recyclerView;

    private GroupedListBinding(ConstraintLayout rootView, Group group,
                               ImageView leftImage, ImageView rightImage,
                               ListView itemList, RecyclerView recyclerView,
                               TextView labelText, View footerView) {
        this.rootView = rootView;
        this.group = group;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.itemList = itemList;
        this.recyclerView = recyclerView;
        this.labelText = labelText;
        this.footerView = footerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters during inflation. The view is added only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static GroupedListBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.grouped_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup must succeed in order. The cast to ConstraintLayout happens only in the final
     * return, so a root of the wrong type throws a ClassCastException only after every child has
     * been found.
     */
    public static GroupedListBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = ResourceIds.groupedListGroup;
            // The cast to Group and the later casts assume the view under each id has that type. A
            // mismatch throws a ClassCastException, not the missing-view exception.
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ResourceIds.groupedListLeftImage;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = ResourceIds.groupedListRightImage;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = ResourceIds.groupedListItemList;
            ListView itemList = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.groupedListRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.groupedListLabelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.groupedListFooterView;
            // The footer is kept as a plain View, so any widget type may carry this id.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new GroupedListBinding((ConstraintLayout) rootView, group, leftImage, rightImage,
                    itemList, recyclerView, labelText, footerView);
        }
        // id holds the id that was last assigned before the break, which is the one not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
