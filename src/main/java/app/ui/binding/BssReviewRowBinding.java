/*
 * Gives typed access to the views of a BSS7ReviewRow layout: the title, subtitle and value text
 * views, plus a nested ImageRowBinding2 for the status item. inflate builds the layout from
 * ResourceIds2.bss_review_row and passes the new view to bind. bind looks up each child by id in a
 * fixed order and throws as soon as one is not found. The root view is reachable both through
 * getRoot and through the public row field, and both hold the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualedex.aquila.controller.review.BSS7ReviewRow;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class BssReviewRowBinding {
    /**
     * Returned by getRoot; bind passes the same root object here and to row.
     */
    private final BSS7ReviewRow rootView;

    public final BSS7ReviewRow row;

    /**
     * Nested binding for the status item, built by ImageRowBinding2.bind on the child view found
     * under ResourceIds.bssStatusItem.
     */
    public final ImageRowBinding2 statusItem;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    private BssReviewRowBinding(BSS7ReviewRow rootView, TextView titleText,
                                TextView subtitleText, ImageRowBinding2 statusItem,
                                BSS7ReviewRow row, TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusItem = statusItem;
        this.row = row;
        this.valueText = valueText;
    }

    public BSS7ReviewRow getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent set to false, so the parent only supplies layout parameters,
     * then adds the view itself when asked. If attachToParent is true, parent must be non-null, or
     * addView throws a NullPointerException.
     */
    public static BssReviewRowBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.bss_review_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a BSS7ReviewRow, or the cast inside the block throws a ClassCastException.
     * Lookups run in a fixed order, so the exception names the earliest missing id.
     */
    public static BssReviewRowBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = ResourceIds.bssTitleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.bssSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.bssStatusItem;
            View statusItem = ViewBindings.findChildViewById(rootView, id);
            if (statusItem == null) {
                break missingId;
            }
            // Nested bind runs its own checks on the status child before valueText is looked up,
            // so a failure inside it is reported ahead of a missing value text.
            ImageRowBinding2 binding_statusItem = ImageRowBinding2.bind(statusItem);

            // The cast happens between lookups, so a wrong root type fails here only when the
            // title, subtitle and status item were all found.
            final BSS7ReviewRow row = (BSS7ReviewRow) rootView;

            id = ResourceIds.statusText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new BssReviewRowBinding((BSS7ReviewRow) rootView, titleText, subtitleText,
                    binding_statusItem, row, valueText);
        }
        // After a break, id holds the id whose lookup returned null, and getResourceName turns it
        // into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
