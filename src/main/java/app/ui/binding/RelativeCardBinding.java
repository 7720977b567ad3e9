/*
 * Gives typed access to a RelativeLayout card with a title, a subtitle, an icon image and a badge
 * image. There is no inflate here, so callers must supply an already inflated view to bind. bind
 * looks up the children in a fixed order, casting the root partway through, and throws, naming the
 * id, on the first child not found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

public final class RelativeCardBinding {
  private final RelativeLayout rootView;

  /**
   * The root view itself, cast inside bind. It holds the same object as rootView.
   */
  public final RelativeLayout contentLayout;

  public final ImageView badgeImage;

  public final ImageView iconImage;

  public final TextView subtitleText;

  public final TextView titleText;

    /**
     * The parameter order differs from the field order. bind passes arguments in this parameter
     * order, so a change here must be matched there.
     */
    private RelativeCardBinding(RelativeLayout rootView, TextView titleText,
         TextView subtitleText, ImageView iconImage,
         RelativeLayout contentLayout, ImageView badgeImage) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

  /**
   * The root must be a RelativeLayout. The cast comes after the icon lookup, so a wrong root type
   * fails only when the title, subtitle and icon were all found.
   */
  public static RelativeCardBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = ResourceIds.relativeCardTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.relativeCardSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.relativeCardIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast lies outside the missing-id path. A wrong type throws a ClassCastException, not
      // the NullPointerException below.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ResourceIds.relativeCardBadgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      return new RelativeCardBinding((RelativeLayout) rootView, titleText, subtitleText, iconImage,
          contentLayout, badgeImage);
    }
    // id holds the last id assigned before the break, which names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
