/*
 * Gives typed access to a ConstraintLayout built from ResourceIds2.image_list. The layout holds
 * left and right images, a separator, a caption text, a ListView and a footer view. inflate
 * creates the view and passes it to bind. bind looks up the six children in a fixed order and
 * throws, naming the id, at the first one missing. Only after all of them are found is the root
 * cast to ConstraintLayout and the binding built.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class ImageListBinding {
  /**
   * Returned by getRoot; set from the same view that bind received.
   */
  private final ConstraintLayout rootView;

  public final TextView captionText;

  public final View footerView;

  public final ListView itemList;

  public final ImageView leftImage;

  public final ImageView rightImage;

  /**
   * The separator and footer are kept as plain Views, so any widget type may carry their ids.
   */
  public final View separator;

    private ImageListBinding(ConstraintLayout rootView, ImageView leftImage,
         ImageView rightImage, View separator, TextView captionText,
         ListView itemList, View footerView) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.separator = separator;
        this.captionText = captionText;
        this.itemList = itemList;
        this.footerView = footerView;
    }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent only provides layout parameters, then adds the view when
   * attachToParent is true. That case needs a non-null parent.
   */
  public static ImageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order, so with both the separator and the caption missing, the
   * message names the separator. A root that is not a ConstraintLayout fails with a
   * ClassCastException only at the final return.
   */
  public static ImageListBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = ResourceIds.imageListLeftImage;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIds.imageListRightImage;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIds.imageListSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.imageListCaptionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.imageListItemList;
      // The cast assumes the view under this id is a ListView. Any other type throws a
      // ClassCastException rather than the missing-view exception.
      ListView itemList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.imageListFooterView;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new ImageListBinding((ConstraintLayout) rootView, leftImage, rightImage, separator,
          captionText, itemList, footerView);
    }
    // id still holds the id of the failed lookup, and getResourceName resolves it against the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
