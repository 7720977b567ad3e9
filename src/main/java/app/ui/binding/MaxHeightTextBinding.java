/*
 * Binds a MaxHeightLinearLayout that holds four required TextViews, which are tried first to
 * fourth. The first missing ID ends the search and is named in the thrown exception. The root is
 * kept twice, as rootView and as the public container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualedex.aquila.view.MaxHeightLinearLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class MaxHeightTextBinding {
    @NonNull
    private final MaxHeightLinearLayout rootView;

    @NonNull
    public final MaxHeightLinearLayout container;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The root is passed twice in a row, followed by the texts in lookup order.
     */
    private MaxHeightTextBinding(@NonNull MaxHeightLinearLayout maxHeightLinearLayout, @NonNull MaxHeightLinearLayout maxHeightLinearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = maxHeightLinearLayout;
        this.container = maxHeightLinearLayout2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }

    /**
     * The root is cast before any lookup, so a root of another class throws ClassCastException
     * even when all four texts are present. Some other bindings cast only after the children are
     * found.
     */
    @NonNull
    public static MaxHeightTextBinding bind(@NonNull View rootView) {
        MaxHeightLinearLayout layout = (MaxHeightLinearLayout) rootView;
        int id = ResourceIds.maxHeightFirstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.maxHeightSecondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = ResourceIds.maxHeightThirdText;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    id = ResourceIds.maxHeightFourthText;
                    TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (fourthText != null) {
                        return new MaxHeightTextBinding(layout, layout, firstText, secondText, thirdText, fourthText);
                    }
                }
            }
        }
        // When three texts are found and the fourth is missing, id holds maxHeightFourthText and
        // that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
