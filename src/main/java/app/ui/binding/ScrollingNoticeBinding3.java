/*
 * Binds the notice layout, whose root is a ScrollingNoticeLayout, by finding a label, a comment
 * input and a button container by id. inflate creates the tree and passes it to bind. bind
 * searches the three ids in order and throws a NullPointerException naming the first one that is
 * absent. The root view fills two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.view.ScrollingNoticeLayout;
import androidx.viewbinding.ViewBindings;

public final class ScrollingNoticeBinding3 {
    private final ScrollingNoticeLayout rootView;

    public final TextView labelText;

    public final EditText commentInput;

    public final LinearLayout buttonContainer;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both the root and
     * this field.
     */
    public final ScrollingNoticeLayout noticeLayout;

    private ScrollingNoticeBinding3(ScrollingNoticeLayout rootView, TextView labelText,
            EditText commentInput, LinearLayout buttonContainer,
            ScrollingNoticeLayout noticeLayout) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.commentInput = commentInput;
        this.buttonContainer = buttonContainer;
        this.noticeLayout = noticeLayout;
    }

    public ScrollingNoticeLayout getRootView() {
        return rootView;
    }

    /**
     * The view is inflated with the attach flag off and then added with addView only when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ScrollingNoticeBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutScrollingNotice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each search, so when a lookup returns null the labeled block is left and
     * the exception reports that id. For example, a missing comment input reports
     * ResourceIds.commentInput.
     */
    public static ScrollingNoticeBinding3 bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.noticeLabel;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = ResourceIds.commentInput;
            EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }
            id = ResourceIds.commentButtons;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            // The root is cast twice to the same type, once for each field it fills. A root of
            // another type causes a ClassCastException here, after all three children have been
            // found.
            return new ScrollingNoticeBinding3((ScrollingNoticeLayout) rootView, labelText,
                commentInput, buttonContainer, (ScrollingNoticeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
