/*
 * Binds the seven required views of the form navigation bar and keeps them with the root
 * LinearLayout. Back and forward are LinearLayouts holding an image, the forward one also holding
 * a text; submit and done-editing are plain Buttons. bind checks them in a fixed order and stops
 * at the first one missing, whose id it names in the thrown NullPointerException. The root view is
 * cast to LinearLayout, so any other root type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.R;

/**
 * Typed references to the form screen's navigation bar: back, forward, submit and done-editing.
 */
public final class FormProgressBinding {
    private final LinearLayout rootView;

    public final LinearLayout formBackButton;

    public final ImageView formBackButtonImage;

    public final LinearLayout formForwardButton;

    public final ImageView formForwardButtonImage;

    public final TextView formForwardButtonText;

    public final Button formSubmitButton;

    public final Button formDoneEditingButton;

    private FormProgressBinding(LinearLayout rootView, LinearLayout formBackButton,
            ImageView formBackButtonImage, LinearLayout formForwardButton, ImageView formForwardButtonImage,
            TextView formForwardButtonText, Button formSubmitButton, Button formDoneEditingButton) {
        this.rootView = rootView;
        this.formBackButton = formBackButton;
        this.formBackButtonImage = formBackButtonImage;
        this.formForwardButton = formForwardButton;
        this.formForwardButtonImage = formForwardButtonImage;
        this.formForwardButtonText = formForwardButtonText;
        this.formSubmitButton = formSubmitButton;
        this.formDoneEditingButton = formDoneEditingButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FormProgressBinding bind(View view) {
        // The order of checks only affects the message. If both formSubmitButton and
        // formDoneEditingButton are missing, the error names formSubmitButton, the earlier one,
        // since id was last set before its lookup.
        int id = R.id.formBackButton;
        LinearLayout formBackButton = ViewBindings.findChildViewById(view, id);
        if (formBackButton != null) {
            id = R.id.formBackButtonImage;
            ImageView formBackButtonImage = ViewBindings.findChildViewById(view, id);
            if (formBackButtonImage != null) {
                id = R.id.formForwardButton;
                LinearLayout formForwardButton = ViewBindings.findChildViewById(view, id);
                if (formForwardButton != null) {
                    id = R.id.formForwardButtonImage;
                    ImageView formForwardButtonImage = ViewBindings.findChildViewById(view, id);
                    if (formForwardButtonImage != null) {
                        id = R.id.formForwardButtonText;
                        TextView formForwardButtonText = ViewBindings.findChildViewById(view, id);
                        if (formForwardButtonText != null) {
                            id = R.id.formSubmitButton;
                            Button formSubmitButton = ViewBindings.findChildViewById(view, id);
                            if (formSubmitButton != null) {
                                id = R.id.formDoneEditingButton;
                                Button formDoneEditingButton = ViewBindings.findChildViewById(view, id);
                                // The binding is built only when all seven views are found, with
                                // the view given to bind as its root.
                                if (formDoneEditingButton != null)
                                    return new FormProgressBinding((LinearLayout) view, formBackButton, formBackButtonImage,
                                            formForwardButton, formForwardButtonImage, formForwardButtonText, formSubmitButton,
                                            formDoneEditingButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; the message carries the full resource name of the id that
        // was last looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
