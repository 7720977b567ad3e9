/*
 * Binds a five-faces review row layout to typed fields. inflate inflates the layout and hands its
 * root to bind, which finds each required child by id, binds the nested rating group through
 * RatingGroupBinding.bind, and builds the holder. The root is itself a FiveFacesReviewRow, so
 * getRoot and ratingRow return the same object. The first required child that is absent stops
 * binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.controller.review.FiveFacesReviewRow;

public final class FiveFacesRowBinding {
  private final FiveFacesReviewRow rootView;

  /**
   * Same object as the private rootView, taken by a cast rather than an id lookup.
   */
  public final FiveFacesReviewRow ratingRow;

  public final RatingGroupBinding ratingInclude;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView countText;

  private FiveFacesRowBinding(FiveFacesReviewRow rootView,
      RatingGroupBinding ratingInclude, TextView subtitleText,
      TextView titleText, FiveFacesReviewRow ratingRow,
      TextView countText) {
    this.rootView = rootView;
    this.ratingRow = ratingRow;
    this.ratingInclude = ratingInclude;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.countText = countText;
  }

  public FiveFacesReviewRow getRoot() {
    return rootView;
  }

  public static FiveFacesRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the
    // returned view stays the layout root that bind casts. Attaching is done by hand afterwards,
    // so a true flag with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds2.layoutFiveFacesRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FiveFacesRowBinding bind(View rootView) {
    int id;
    // id always holds the id looked up last, so a break out of this block lets the code after it
    // name exactly the view that was absent.
    missingId: {
      id = ResourceIds.ratingGroup;
      View ratingInclude = ViewBindings.findChildViewById(rootView, id);
      if (ratingInclude == null) {
        break missingId;
      }
      // The include is bound before the title lookup, so a view missing inside the rating group
      // throws from RatingGroupBinding.bind with that inner id first.
      RatingGroupBinding binding_ratingInclude = RatingGroupBinding.bind(ratingInclude);

      id = ResourceIds.fiveFacesTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.fiveFacesSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root that is not a FiveFacesReviewRow throws ClassCastException here, but only after the
      // three earlier lookups succeeded.
      FiveFacesReviewRow ratingRow = (FiveFacesReviewRow) rootView;

      id = ResourceIds.fiveFacesCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new FiveFacesRowBinding((FiveFacesReviewRow) rootView, binding_ratingInclude,
          subtitleText, titleText, ratingRow, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
