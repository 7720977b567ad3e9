/*
 * Binds or inflates the list header layout, a linear layout that holds an included sub-layout
 * bound through LinearRowsBinding and a title TextView. inflate creates the view from
 * LayoutIds.listHeader and hands it to bind. bind checks the include first and the title second,
 * and throws with the first missing ID. The root also serves as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearRowsBinding headerInclude;

    @NonNull
    public final TextView titleView;

    private ListHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull LinearRowsBinding linearRowsBinding, @NonNull TextView textView, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.headerInclude = linearRowsBinding;
        this.titleView = textView;
        this.container = linearLayout2;
    }

    /**
     * The include is found as a plain View and bound by LinearRowsBinding.bind before the title
     * lookup, so its own binding runs before the title is checked.
     */
    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        int id = ResourceIds.listHeaderInclude;
        View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
        if (headerIncludeView != null) {
            LinearRowsBinding headerInclude = LinearRowsBinding.bind(headerIncludeView);
            id = ResourceIds.sectionTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                LinearLayout layout = (LinearLayout) rootView;
                return new ListHeaderBinding(layout, headerInclude, titleView, layout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with attachToParent false still lets parent supply layout params. The view is then
     * added by hand when requested, and bind runs after it is attached. parent must be non-null
     * when attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.listHeader, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
