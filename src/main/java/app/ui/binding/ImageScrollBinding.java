/*
 * Binds the nine required children of the image-and-scroll layout to typed final fields: two
 * images, a text view, a button container, two guidelines, a ScrollView and two plain views.
 * inflate creates the tree from its layout resource and forwards it to bind, and bind can also
 * wrap a tree inflated elsewhere. Children are searched in a fixed order, and the root is cast to
 * ConstraintLayout once all of them are found. The first missing child stops binding with a
 * NullPointerException that carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import androidx.viewbinding.ViewBindings;

public final class ImageScrollBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    /**
     * Typed as plain View because the lookup result is not cast, so a view of any type under the
     * divider id is accepted.
     */
    public final View dividerView;

    public final TextView bodyText;

    public final LinearLayout buttonContainer;

    public final View overlayView;

    public final ImageView photoImage;

    /**
     * Filled from the leftGuideline id. guidelineEnd is filled from rightGuideline.
     */
    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final ScrollView scrollView;

    private ImageScrollBinding(ConstraintLayout rootView, ImageView iconImage, View dividerView,
            TextView bodyText, LinearLayout buttonContainer, View overlayView,
            ImageView photoImage, Guideline guidelineStart, Guideline guidelineEnd,
            ScrollView scrollView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.bodyText = bodyText;
        this.buttonContainer = buttonContainer;
        this.overlayView = overlayView;
        this.photoImage = photoImage;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.scrollView = scrollView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with the attach flag off and then calls addView only when attachToParent is true.
     * That path needs a non-null parent.
     */
    public static ImageScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.layoutImageScroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order inside a labeled block. A null result breaks out to the throw
     * with id still set to the constant that failed, and no partially filled binding is ever
     * returned.
     */
    public static ImageScrollBinding bind(View rootView) {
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
            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = ResourceIds.buttonContainer;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = ResourceIds.overlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = ResourceIds.photoImage;
            ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }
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
            id = ResourceIds.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // The cast comes last, so a root that is not a ConstraintLayout fails with a
            // ClassCastException only after every child has been found.
            return new ImageScrollBinding((ConstraintLayout) rootView, iconImage, dividerView,
                bodyText, buttonContainer, overlayView, photoImage, guidelineStart, guidelineEnd,
                scrollView);
        }
        // For example, if the photoImage lookup returns null, id equals ResourceIds.photoImage and
        // the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
