/*
 * Wraps an inflated main-menu layout and holds direct references to its thirteen views so callers
 * skip repeated lookups. inflate builds the view tree, optionally adds it to a parent, then hands
 * it to bind. bind resolves each child by resource id in a fixed order. It either returns a fully
 * populated binding or throws. All fields are final and set once in the private constructor, so
 * every instance is complete.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout with guidelines, an image, a row of buttons and a message text.
 */
public final class MainMenuBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Private so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private MainMenuBinding(@NonNull ConstraintLayout root, @NonNull Guideline topGuideline,
      @NonNull Button primaryButton, @NonNull ImageView logoImage, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull Button fifthButton, @NonNull LinearLayout buttonRow, @NonNull TextView messageText,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline) {
    this.root = root;
    this.topGuideline = topGuideline;
    this.primaryButton = primaryButton;
    this.logoImage = logoImage;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.buttonRow = buttonRow;
    this.messageText = messageText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds its child views.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent The parent ViewGroup that will contain this layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new MainMenuBinding instance with all child views bound
   */
  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attaching lets the inflater build layout params from the
    // parent without adding the view. The add then happens at most once, below.
    View root = inflater.inflate(ResourceIds2.resLowerM0, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a MainMenuBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A MainMenuBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so a break out of the labeled
    // block reports exactly that view. For example, if the fourth lookup fails, id equals
    // resLowerO5 at the break.
    int id = ResourceIds.resG4;
    missingId:
    {
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.resLowerM5;
      // A null result means no view under the root carries this id. A view that has the id but is
      // of another type instead fails the generic cast with a ClassCastException.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.resLowerN5;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds.resLowerO5;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.resLowerP5;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.resLowerQ5;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.resLowerR5;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ResourceIds.resLowerS5;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = ResourceIds.resLowerT5;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ResourceIds.resLowerY6;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.resF7;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = ResourceIds.resBa;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-view error.
      return new MainMenuBinding((ConstraintLayout) rootView, topGuideline, primaryButton,
          logoImage, firstButton, secondButton, thirdButton, fourthButton, fifthButton, buttonRow,
          messageText, leftGuideline, rightGuideline);
    }

    // Reached only when a required view is missing
    String missingIdName = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
