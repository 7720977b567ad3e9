/*
 * Gives typed access to a TextReviewRow layout from ResourceIds2.text_review_row. The layout holds
 * a content LinearLayout and title, subtitle, value and footer text views. inflate creates the
 * view and passes it to bind. bind looks up the children in order, casting the root partway
 * through, and throws, naming the id, on the first one missing. The root is exposed through
 * getRoot and through the public row field, and both hold the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualedex.aquila.controller.review.TextReviewRow;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class TextReviewRowBinding {
    /**
     * Returned by getRoot; bind passes the same object for row.
     */
    private final TextReviewRow rootView;

    /**
     * A child LinearLayout found by id, distinct from the root row view.
     */
    public final LinearLayout contentLayout;

    public final TextReviewRow row;

    public final TextView footerText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    private TextReviewRowBinding(TextReviewRow rootView,
                                 LinearLayout contentLayout, TextView titleText,
                                 TextView subtitleText, TextView valueText, TextReviewRow row,
                                 TextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.row = row;
        this.footerText = footerText;
    }

    public TextReviewRow getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, then adds the view to parent when attachToParent is true. That case
     * requires a non-null parent.
     */
    public static TextReviewRowBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.text_review_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a TextReviewRow. The cast sits after the value text lookup, so a wrong root
     * type fails only when the first four children exist.
     */
    public static TextReviewRowBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            id = ResourceIds.textReviewContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The title is the view carrying ResourceIds.statusText. The same id backs valueText
            // in BssReviewRowBinding and statusText in MultiSelectReviewRowBinding, so changing
            // that id affects all three bindings.
            id = ResourceIds.statusText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.textReviewSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.textReviewValueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // This cast is outside the missing-id path. A wrong root type throws a
            // ClassCastException, not the NullPointerException below.
            final TextReviewRow row = (TextReviewRow) rootView;

            id = ResourceIds.textReviewFooterText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new TextReviewRowBinding((TextReviewRow) rootView, contentLayout, titleText,
                    subtitleText, valueText, row, footerText);
        }
        // id holds the id assigned just before the break, which names the view whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
