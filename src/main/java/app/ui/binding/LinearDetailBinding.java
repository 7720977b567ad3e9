/*
 * Gives typed access to a LinearLayout built from ResourceIds2.linear_detail. The layout holds
 * eight text views with a divider between the fourth and the fifth. inflate creates the view and
 * passes it to bind. bind first casts the root, then looks up the nine children in their on-screen
 * order and throws on the first one missing. The root is exposed through getRoot and through
 * detailsLayout, and both refer to the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class LinearDetailBinding {
    /**
     * Returned by getRoot; bind stores the same object in detailsLayout.
     */
    private final LinearLayout rootView;

    /**
     * The root itself, not a child. Changes made through this field, such as adding views or
     * changing orientation, apply to the whole layout.
     */
    public final LinearLayout detailsLayout;

    public final TextView eighthText;

    public final TextView fifthText;

    public final TextView firstText;

    public final TextView fourthText;

    public final TextView secondText;

    public final TextView seventhText;

    public final TextView sixthText;

    public final TextView thirdText;

    /**
     * A plain View, so any widget type may serve as the divider as long as it carries
     * ResourceIds.detailDivider.
     */
    public final View divider;

    /**
     * The parameter order follows the lookup order in bind, with the divider between fourthText
     * and fifthText, not the field declaration order.
     */
    private LinearDetailBinding(LinearLayout rootView,
                                LinearLayout detailsLayout, TextView firstText, TextView secondText,
                                TextView thirdText, TextView fourthText, View divider,
                                TextView fifthText, TextView sixthText, TextView seventhText,
                                TextView eighthText) {
        this.rootView = rootView;
        this.detailsLayout = detailsLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters during inflation. The view is attached only when
     * attachToParent is true, and then parent must not be null.
     */
    public static LinearDetailBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.linear_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. The cast is the first step, so a wrong type throws a
     * ClassCastException before any id is checked.
     */
    public static LinearDetailBinding bind(View rootView) {
        int id;
        // Breaks out with the id of the first missing view.
        missingId: {
            final LinearLayout detailsLayout = (LinearLayout) rootView;

            // The eight text lookups are independent, and each must succeed. With, for example,
            // both the third and sixth texts missing, the exception names the third, because it is
            // checked first.
            id = ResourceIds.detailFirstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.detailThirdText;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = ResourceIds.detailFourthText;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The divider is looked up in the same position it takes in the constructor, between
            // the fourth and fifth text views.
            id = ResourceIds.detailDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.detailFifthText;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = ResourceIds.detailSixthText;
            TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = ResourceIds.detailSeventhText;
            TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = ResourceIds.detailEighthText;
            TextView eighthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            return new LinearDetailBinding((LinearLayout) rootView, detailsLayout, firstText,
                    secondText, thirdText, fourthText, divider, fifthText, sixthText, seventhText,
                    eighthText);
        }
        // id holds the id assigned just before the failed lookup and gives a readable name through
        // the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
