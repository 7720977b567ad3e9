/*
 * Gives typed access to a MultiSelectReviewRow layout from ResourceIds2.multi_select_review_row.
 * The layout holds a title, a subtitle, a details LinearLayout and a status text. inflate creates
 * the view and calls bind. bind looks up the four children in order, throws on the first one
 * missing, and only then casts the root to MultiSelectReviewRow.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualedex.aquila.controller.review.MultiSelectReviewRow;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class MultiSelectReviewRowBinding {
    /**
     * Returned by getRoot. It is the custom row view itself, so the row's own behavior is reached
     * through it.
     */
    private final MultiSelectReviewRow rootView;

    /**
     * A child LinearLayout found by id, distinct from the root. It is the container where detail
     * content for the row goes.
     */
    public final LinearLayout detailsLayout;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    private MultiSelectReviewRowBinding(MultiSelectReviewRow rootView,
                                        TextView titleText, TextView subtitleText, LinearLayout detailsLayout,
                                        TextView statusText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
        this.statusText = statusText;
    }

    public MultiSelectReviewRow getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters during inflation. The view is added only when
     * attachToParent is true, and then parent must not be null.
     */
    public static MultiSelectReviewRowBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.multi_select_review_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All four lookups use general id names from ResourceIds, with no layout prefix. These ids are
     * shared with other layouts, such as statusText in the other review row bindings. The root
     * cast happens last, so a wrong root type throws a ClassCastException only when all four
     * children exist.
     */
    public static MultiSelectReviewRowBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.detailsLayout;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new MultiSelectReviewRowBinding((MultiSelectReviewRow) rootView,
                    titleText, subtitleText, detailsLayout, statusText);
        }
        // id still holds the id whose lookup returned null, which is turned into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
