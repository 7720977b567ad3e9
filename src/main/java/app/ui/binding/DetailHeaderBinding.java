package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout with two guidelines, an optional nested row and three text views.
 */
public final class DetailHeaderBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Null when the inflated layout has no view with this id; callers must check before use.
   */
  @Nullable
  public final ImageButtonRowBinding statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private DetailHeaderBinding(@NonNull ConstraintLayout root, @NonNull Guideline topGuideline,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout contentLayout,
      @Nullable ImageButtonRowBinding statusBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.root = root;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.contentLayout = contentLayout;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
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
   * @return A new DetailHeaderBinding instance with all child views bound
   */
  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(ResourceIds2.resW0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a DetailHeaderBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A DetailHeaderBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {

    // id holds the id of the lookup in progress, so the failure message names the first missing
    // required view.
    int id = ResourceIds.resLowerW2;
    missingId:
    {
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.resLowerX2;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The cast comes after the two guideline lookups. A missing guideline is reported before a
      // wrong root type would throw ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // This lookup does not go through id, so this view is never named in the failure message.
      ImageButtonRowBinding statusBar;

      // Optional view: its absence is not an error
      View statusBarView1 = ViewBindings.findChildViewById(rootView, ResourceIds.resL8);

      if (statusBarView1 == null) {
        statusBar = null;
      } else {
        // A status bar view that is present is still bound in full, so its inner views must all
        // exist.
        statusBar = ImageButtonRowBinding.bind(statusBarView1);
      }

      id = ResourceIds.resLowerJa;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resLowerKa;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.resLowerMa;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // root fills both the root and contentLayout slots.
      return new DetailHeaderBinding(root, topGuideline, bottomGuideline, root, statusBar,
          titleText, subtitleText, footerText);
    }

    // Missing field (indicates layout mismatch):
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
