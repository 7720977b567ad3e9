/*
 * Gives typed access to a ConstraintLayout card with a header layout, an icon, a title, an action
 * button, and a footer layout with its own icon, text and button. With no inflate here, callers
 * must pass an already inflated view to bind. bind resolves the eight children in a fixed order
 * and throws, naming the id, at the first one missing. The root is cast to ConstraintLayout only
 * when the binding is built.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;

public final class SubjectCardBinding {
  private final ConstraintLayout rootView;

  /**
   * Header and footer layouts are bound as LinearLayouts, so the views under those ids must be
   * LinearLayouts or their subclasses.
   */
  public final LinearLayout headerLayout;

  public final ImageView iconImage;

  public final Button actionButton;

  public final LinearLayout footerLayout;

  public final ImageView footerIcon;

  public final Button footerButton;

  public final TextView titleText;

  public final TextView footerText;

    /**
     * The constructor takes titleText before actionButton, matching the lookup order in bind, not
     * the field declaration order.
     */
    private SubjectCardBinding(ConstraintLayout rootView, LinearLayout headerLayout,
         ImageView iconImage, TextView titleText, Button actionButton,
         LinearLayout footerLayout, ImageView footerIcon, TextView footerText,
         Button footerButton) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerButton = footerButton;
        this.footerText = footerText;
        this.titleText = titleText;
    }

  /**
   * Lookups run header first, then footer. With both the action button and the footer text
   * missing, the message names the action button. A root that is not a ConstraintLayout throws a
   * ClassCastException only at the final return.
   */
  public static SubjectCardBinding bind(View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = ResourceIds.subjectCardHeaderLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.subjectCardIconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.subjectCardTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subjectCardActionButton;
      // The cast assumes a Button under this id. A view of another type throws a
      // ClassCastException rather than the missing-view exception.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.subjectCardFooterLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.subjectCardFooterIcon;
      ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = ResourceIds.subjectCardFooterText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The footer button is the last required child. Reaching the return means all eight lookups
      // succeeded.
      id = ResourceIds.subjectCardFooterButton;
      Button footerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      return new SubjectCardBinding((ConstraintLayout) rootView, headerLayout, iconImage, titleText,
          actionButton, footerLayout, footerIcon, footerText, footerButton);
    }
    // id holds the id of the failed lookup and is resolved against the root's resources for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
