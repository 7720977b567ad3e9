/*
 * Gives typed access to a ScrollingNoticeLayout built from ResourceIds2.notice_form. The layout
 * holds a message text, an EditText for input and a LinearLayout button bar. inflate creates the
 * view and passes it to bind. bind casts the root first, then looks up the three children in order
 * and throws, naming the id, on the first one missing. The root is reachable through getRoot and
 * through noticeLayout, and both hold the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualedex.aquila.view.ScrollingNoticeLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class NoticeFormBinding2 {
    private final ScrollingNoticeLayout rootView;

    /**
     * Holds the same object as the root returned by getRoot.
     */
    public final ScrollingNoticeLayout noticeLayout;

    public final LinearLayout buttonBar;

    public final EditText inputField;

    public final TextView messageText;

    private NoticeFormBinding2(ScrollingNoticeLayout rootView,
                               ScrollingNoticeLayout noticeLayout, TextView messageText,
                               EditText inputField, LinearLayout buttonBar) {
        this.rootView = rootView;
        this.noticeLayout = noticeLayout;
        this.messageText = messageText;
        this.inputField = inputField;
        this.buttonBar = buttonBar;
    }

    public ScrollingNoticeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, then adds the view when attachToParent is true. That case needs a
     * non-null parent.
     */
    public static NoticeFormBinding2 inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.notice_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ScrollingNoticeLayout. The cast is done first, so a wrong type throws a
     * ClassCastException before any child lookup.
     */
    public static NoticeFormBinding2 bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            final ScrollingNoticeLayout noticeLayout = (ScrollingNoticeLayout) rootView;

            id = ResourceIds.noticeMessageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = ResourceIds.noticeInputField;
            // The cast assumes the view under this id is an EditText. A plain TextView there
            // throws a ClassCastException rather than the missing-view exception.
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = ResourceIds.noticeButtonBar;
            LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            return new NoticeFormBinding2((ScrollingNoticeLayout) rootView, noticeLayout,
                    messageText, inputField, buttonBar);
        }
        // id holds the id of the lookup that returned null, resolved to a readable name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
