/*
 * Binds a preview layout in a ConstraintLayout holding an image, title and subtitle texts, and a
 * SurfaceView. Unlike the other bindings it also has a one-argument inflate that creates the view
 * with no parent. bind finds the four children by id, image first and surface last, and a missing
 * one raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class VideoPreviewBinding {
  private final ConstraintLayout rootView;

  public final SurfaceView previewSurface;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final TextView titleText;

  private VideoPreviewBinding(ConstraintLayout rootView,
      SurfaceView previewSurface, ImageView imageView,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.previewSurface = previewSurface;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoPreviewBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and since attach
    // is false, addView with a null parent is never reached.
    return inflate(inflater, null, false);
  }

  public static VideoPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflated root, not the parent, comes back for bind to
    // cast.
    View root = inflater.inflate(ResourceIds2.layoutVideoPreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order is image, title, subtitle, surface, so a missing image is reported even if
      // the surface is also absent.
      id = ResourceIds.previewImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.previewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.previewSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.previewSurface;
      // The generic lookup casts on assignment, so this id must sit on a SurfaceView; bind only
      // stores it.
      SurfaceView previewSurface = ViewBindings.findChildViewById(rootView, id);
      if (previewSurface == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four lookups succeeded.
      return new VideoPreviewBinding((ConstraintLayout) rootView, previewSurface, imageView,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
