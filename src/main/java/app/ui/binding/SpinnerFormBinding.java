/*
 * Binds the eleven required children of the spinner form layout to typed final fields, including a
 * Spinner, a ScrollView, two guidelines, two LinearLayout containers and several plain views.
 * inflate creates the tree from its layout resource and forwards it to bind, which searches the
 * ids in a fixed order. Once all are found, the root is cast to ConstraintLayout. Otherwise a
 * NullPointerException naming the first missing id is thrown. Several ids here are also searched
 * by ImageScrollBinding and are stored under different field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBindings;

public final class SpinnerFormBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final View dividerView;

    /**
     * Found under the bodyText id, the same id that ImageScrollBinding stores as bodyText.
     */
    public final TextView titleText;

    public final LinearLayout headerContainer;

    public final View topSpacer;

    /**
     * Found under the overlay id, the same id that ImageScrollBinding stores as overlayView. This
     * field is typed as plain View, so any view type is accepted.
     */
    public final View bottomSpacer;

    public final ScrollView scrollView;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final Spinner spinner;

    public final LinearLayout footerContainer;

    private SpinnerFormBinding(ConstraintLayout rootView, ImageView iconImage, View dividerView,
            TextView titleText, LinearLayout headerContainer, View topSpacer, View bottomSpacer,
            ScrollView scrollView, Guideline guidelineStart, Guideline guidelineEnd,
            Spinner spinner, LinearLayout footerContainer) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.headerContainer = headerContainer;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.scrollView = scrollView;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.spinner = spinner;
        this.footerContainer = footerContainer;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * When attachToParent is true, addView runs after inflation and parent must be non-null.
     * Otherwise parent only supplies layout params.
     */
    public static SpinnerFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutSpinnerForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each constant is written to id before its search. The first null result breaks out of the
     * labeled block, so the children after it are never searched and the throw reports that id.
     */
    public static SpinnerFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.iconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = ResourceIds.bodyText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.headerContainer;
            LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = ResourceIds.topSpacer;
            View topSpacer = ViewBindings.findChildViewById(rootView, id);
            if (topSpacer == null) {
                break missingId;
            }
            id = ResourceIds.overlay;
            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }
            // The ScrollView is found under formScrollView, unlike ImageScrollBinding, which uses
            // the scrollView id.
            id = ResourceIds.formScrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // The two guidelines come from the leftGuideline and rightGuideline ids and are stored
            // as guidelineStart and guidelineEnd.
            id = ResourceIds.leftGuideline;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }
            id = ResourceIds.rightGuideline;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }
            id = ResourceIds.spinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }
            id = ResourceIds.footerContainer;
            LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            // The cast to ConstraintLayout happens only after all eleven children resolve, so a
            // root of another type fails with a ClassCastException rather than the missing-view
            // error.
            return new SpinnerFormBinding((ConstraintLayout) rootView, iconImage, dividerView,
                titleText, headerContainer, topSpacer, bottomSpacer, scrollView, guidelineStart,
                guidelineEnd, spinner, footerContainer);
        }
        // For example, if no spinner is found, id equals ResourceIds.spinner and the message
        // carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
