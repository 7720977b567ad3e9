/*
 * Binds or inflates a relative row: a RelativeLayout root holding a linear panel and a title
 * TextView. The title uses the sectionTitle ID, which ListHeaderBinding also looks up. bind finds
 * the panel first and then the title, and throws naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RelativeRowBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final TextView textView;

    /**
     * rightPanel receives the same object as rootView, because bind passes the root for both.
     */
    private RelativeRowBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.leftPanel = linearLayout;
        this.rightPanel = relativeLayout2;
        this.textView = textView;
    }

    /**
     * The root is cast to RelativeLayout after the panel is found but before the title lookup.
     * With a panel present and a root of the wrong class, the failure is therefore a
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    public static RelativeRowBinding bind(@NonNull View rootView) {
        int id = ResourceIds.relativeRowPanel;
        LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (leftPanel != null) {
            RelativeLayout rightPanel = (RelativeLayout) rootView;
            id = ResourceIds.sectionTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new RelativeRowBinding(rightPanel, leftPanel, rightPanel, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.relativeRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
