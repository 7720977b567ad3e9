/*
 * Wraps a LinearLayout row and the TextView inside it with ID textRowText. inflate builds the row
 * from the textRow layout and passes it to bind. bind throws a NullPointerException naming the ID
 * when the text view is absent, and a ClassCastException when the root is not a LinearLayout.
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
 * View binding for a row holding a single text view.
 */
public final class TextRowBinding {
    private final LinearLayout root;
    public final TextView textView;

    private TextRowBinding(LinearLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    public static TextRowBinding bind(View view) {
        int id;
        id = ResourceIds.textRowText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }
        return new TextRowBinding((LinearLayout) view, textView);
    }

    /**
     * The row is inflated unattached and added by hand, so the binding wraps the row itself even
     * when attachToParent is true; parent must then be non-null.
     */
    public static TextRowBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent,
                                         boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.textRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
