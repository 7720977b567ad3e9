/*
 * Binds the photo_capture_review_row layout, whose root is a PhotoCaptureReviewRow. bind looks up
 * the photo container, two texts, the image and a status label in order and wraps them with the
 * root. If one is absent, it throws a NullPointerException naming the first missing id; inflate
 * creates the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.review.PhotoCaptureReviewRow;

import com.qualedex.aquila.R;

public final class PhotoCaptureRowBinding
{
  public final ImageView photoImage;

  public final RelativeLayout photoLayout;

  /**
   * Same object as root: rootView cast to PhotoCaptureReviewRow, exposed publicly, while the
   * private root is read through getRoot.
   */
  public final PhotoCaptureReviewRow photoRow;

  public final TextView statusText;

  public final TextView titleText;

  public final TextView detailText;

  private final PhotoCaptureReviewRow root;

  private PhotoCaptureRowBinding(PhotoCaptureReviewRow root,
      RelativeLayout photoLayout, TextView titleText,
      TextView detailText, PhotoCaptureReviewRow photoRow,
      ImageView photoImage, TextView statusText) 
      {
    this.root = root;
    this.photoLayout = photoLayout;
    this.titleText = titleText;
    this.detailText = detailText;
    this.photoRow = photoRow;
    this.photoImage = photoImage;
    this.statusText = statusText;
  }

  public PhotoCaptureReviewRow getRoot() 
  {
    return root;
  }

  public static PhotoCaptureRowBinding bind(View rootView)  
  {
    int id;
    missingId:
     
    {
      id = R.id.photo_layout;
      RelativeLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) 
        break missingId;

      id = R.id.photo_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) 
        break missingId;

      id = R.id.photo_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) 
        break missingId;

      // Taken by cast rather than lookup because it is the root itself. The cast runs before the
      // image and label lookups, so a root of the wrong type fails here before those two are
      // searched.
      PhotoCaptureReviewRow photoRow = (PhotoCaptureReviewRow) rootView;

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) 
        break missingId;

      // The status text is found by the general review_row_label id, not a photo_ prefixed one;
      // renaming that id in the layout makes this lookup break.
      id = R.id.review_row_label;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) 
        break missingId;

      return new PhotoCaptureRowBinding((PhotoCaptureReviewRow) rootView, photoLayout,
          titleText, detailText, photoRow, photoImage, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PhotoCaptureRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    View root = inflater.inflate(R.layout.photo_capture_review_row, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
