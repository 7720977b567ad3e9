/*
 * Binds the header layout's four required child views and keeps them with the root LinearLayout.
 * bind looks each id up in a fixed order and stops at the first one missing. The root must be a
 * LinearLayout, or the cast throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.R;

/**
 * Typed references to the form screen's header: close and help buttons, form title and subtitle.
 */
public final class FormHeaderBinding {
    private final LinearLayout rootView;

    public final ImageButton xButton;

    public final ImageButton helpButton;

    public final TextView formTitle;

    public final TextView formSubtitle;

    private FormHeaderBinding(LinearLayout rootView, ImageButton xButton, ImageButton helpButton,
            TextView formTitle, TextView formSubtitle) {
        this.rootView = rootView;
        this.xButton = xButton;
        this.helpButton = helpButton;
        this.formTitle = formTitle;
        this.formSubtitle = formSubtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormHeaderBinding bind(View view) {
        // id is reassigned before each lookup so the exception below names exactly the missing
        // view; for example, formTitle when both buttons exist but the title does not.
        int id = R.id.xButton;
        ImageButton xButton = ViewBindings.findChildViewById(view, id);
        if (xButton != null) {
            id = R.id.helpButton;
            ImageButton helpButton = ViewBindings.findChildViewById(view, id);
            if (helpButton != null) {
                id = R.id.formTitle;
                TextView formTitle = ViewBindings.findChildViewById(view, id);
                if (formTitle != null) {
                    id = R.id.formSubtitle;
                    TextView formSubtitle = ViewBindings.findChildViewById(view, id);
                    if (formSubtitle != null)
                        return new FormHeaderBinding((LinearLayout) view, xButton, helpButton, formTitle, formSubtitle);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
