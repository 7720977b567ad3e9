/*
 * Binds the framed image layout. inflate() creates it from layoutImageFrame and passes it to
 * bind(), which finds a guideline, a frame container and an image view in that order. The first
 * missing view ends the chain with a NullPointerException that names it. The root ConstraintLayout
 * is stored as both root and contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the framed image layout.
 */
public final class ImageFrameBinding {
    /**
     * Same instance as root, because bind() passes the cast root for both parameters.
     */
    public final ConstraintLayout contentLayout;

    public final Guideline guideline;

    public final FrameLayout frameContainer;

    public final ImageView imageView;

    private final ConstraintLayout root;

    private ImageFrameBinding(
            ConstraintLayout root,
            Guideline guideline,
            FrameLayout frameContainer,
            ConstraintLayout contentLayout,
            ImageView imageView) {
        this.root = root;
        this.guideline = guideline;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageFrameBinding bind(View rootView) {
        int id = ResourceIds.imageFrameGuideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline != null) {
            id = ResourceIds.imageFrameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                // The root is cast here, between the second and third lookups. A root that is not
                // a ConstraintLayout therefore throws ClassCastException before the image view is
                // checked.
                ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                id = ResourceIds.imageFrameImage;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    return new ImageFrameBinding(contentRoot, guideline, frameContainer, contentRoot, imageView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and false, so the view is inflated without parent layout params and is
     * not attached.
     */
    public static ImageFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageFrameBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.layoutImageFrame, parent, false);
        // Attaching before bind() means that a failed bind leaves the view already in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
