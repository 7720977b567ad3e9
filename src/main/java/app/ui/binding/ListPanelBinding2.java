/*
 * Gives typed access to a ConstraintLayout built from ResourceIds2.list_panel that holds a title
 * text and a ListView. inflate creates the view and hands it to bind, which requires both children
 * and throws, naming the id, if either is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class ListPanelBinding2 {
    private final ConstraintLayout rootView;

    public final ListView itemList;

    public final TextView titleText;

    /**
     * Takes the title before the list, matching the lookup order in bind.
     */
    private ListPanelBinding2(ConstraintLayout rootView, TextView titleText,
                              ListView itemList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and adds the view to parent only when attachToParent is true, which then
     * needs a non-null parent.
     */
    public static ListPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title is checked before the list, so with both missing, the message names the title id.
     * The root is cast to ConstraintLayout only at the return, after both lookups succeed.
     */
    public static ListPanelBinding2 bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = ResourceIds.listPanelTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.listPanelItemList;
            ListView itemList = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            return new ListPanelBinding2((ConstraintLayout) rootView, titleText, itemList);
        }
        // id is the id of the failed lookup at this point, and getResourceName resolves it into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
