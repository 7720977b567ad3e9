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
        int[] ids = {R.id.formBackButton, R.id.formBackButtonImage, R.id.formForwardButton,
                R.id.formForwardButtonImage, R.id.formForwardButtonText, R.id.formSubmitButton,
                R.id.formDoneEditingButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FormProgressBinding((LinearLayout) view, (LinearLayout) views[0], (ImageView) views[1],
                (LinearLayout) views[2], (ImageView) views[3], (TextView) views[4], (Button) views[5], (Button) views[6]);
    }
}
