/*
 * Wraps a LinearLayout row and the single TextView inside it, found by the labelRowText ID among
 * the root's children. inflate creates the row from the labelRow layout and delegates to bind.
 * bind throws a NullPointerException naming the ID if the text view is absent, and a
 * ClassCastException if the root is not a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for a row holding a single label.
 */
public final class LabelRowBinding {
    private final LinearLayout root;
    public final TextView textView;

    private LabelRowBinding(LinearLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static LabelRowBinding bind(View view) {
        int id;
        id = ResourceIds.labelRowText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        return new LabelRowBinding((LinearLayout) view, textView);
    }

    /**
     * The row is inflated unattached and added afterwards, so the returned binding wraps the
     * inflated row and not the parent, whatever attachToParent is.
     */
    public static LabelRowBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.labelRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
