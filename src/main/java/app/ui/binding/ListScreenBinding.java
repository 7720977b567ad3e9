/*
 * Binds a list screen laid out in a ConstraintLayout with two lists, separators, three images, six
 * texts and two guidelines. inflate inflates the layout without attaching it, adds it to the
 * parent on request, and passes the root to bind. bind looks up seventeen required children one by
 * one; the first that is absent stops the search and raises a NullPointerException carrying its
 * resource name. Callers then reach every child through these public fields instead of repeating
 * id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class ListScreenBinding {
  /**
   * Cast from the view handed to bind and returned by getRoot; it is the only view here not
   * obtained by an id lookup.
   */
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final View firstSeparator;

  /**
   * Guidelines are bound like any other child, so the layout must keep both guidelines under their
   * ids or binding fails, even though they draw nothing.
   */
  public final Guideline bottomGuideline;

  public final ListView firstList;

  public final TextView valueText;

  public final View footerDivider;

  public final ListView secondList;

  public final View secondSeparator;

  public final ImageView leftImage;

  public final TextView captionText;

  public final TextView subtitleView;

  public final ImageView rightImage;

  public final Guideline topGuideline;

  public final TextView titleView;

  public final TextView countText;

  public final TextView footerText;

  public final ImageView iconImage;

  /**
   * Parameters follow field order, not lookup order. Many share a type (six TextViews, four Views,
   * three ImageViews), so swapping two same-typed arguments at the call site still compiles but
   * puts the wrong view in a field.
   */
  private ListScreenBinding(ConstraintLayout rootView, View dividerView,
      View firstSeparator, Guideline bottomGuideline, ListView firstList,
      TextView valueText, View footerDivider, ListView secondList,
      View secondSeparator, ImageView leftImage, TextView captionText,
      TextView subtitleView, ImageView rightImage, Guideline topGuideline,
      TextView titleView, TextView countText, TextView footerText,
      ImageView iconImage) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.firstSeparator = firstSeparator;
    this.bottomGuideline = bottomGuideline;
    this.firstList = firstList;
    this.valueText = valueText;
    this.footerDivider = footerDivider;
    this.secondList = secondList;
    this.secondSeparator = secondSeparator;
    this.leftImage = leftImage;
    this.captionText = captionText;
    this.subtitleView = subtitleView;
    this.rightImage = rightImage;
    this.topGuideline = topGuideline;
    this.titleView = titleView;
    this.countText = countText;
    this.footerText = footerText;
    this.iconImage = iconImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the returned view the inflated
    // root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(ResourceIds2.layoutListScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding bind(View rootView) {
    int id;
    // id tracks the view being searched, and a break leaves it set to the id that failed. For
    // example, a missing icon gives a message naming listScreenIcon, and the separators and later
    // views are left unchecked.
    missingId: {
      id = ResourceIds.listScreenTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.listScreenDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.listScreenSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.listScreenIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.listScreenFirstSeparator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = ResourceIds.listScreenSecondSeparator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = ResourceIds.listScreenFooter;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.listScreenLeftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ResourceIds.listScreenRightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ResourceIds.listScreenTopGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ResourceIds.listScreenFirstList;
      ListView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ResourceIds.listScreenSecondList;
      ListView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ResourceIds.listScreenFooterDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = ResourceIds.listScreenCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.listScreenBottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = ResourceIds.listScreenValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.listScreenCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException, but only
      // after all seventeen lookups succeeded.
      return new ListScreenBinding((ConstraintLayout) rootView, dividerView, firstSeparator,
          bottomGuideline, firstList, valueText, footerDivider, secondList, secondSeparator,
          leftImage, captionText, subtitleView, rightImage, topGuideline, titleView, countText,
          footerText, iconImage);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
