/*
 * Binds a study PIN screen in a ConstraintLayout made of three texts, a divider, a PINView, a hint
 * and a StudyDetailsView. inflate inflates the layout and optionally attaches it, and bind finds
 * the seven children by id in order and stores them. The first absent child stops binding with a
 * NullPointerException naming its id. Five ids are the pin ids PinEntryBinding2 also uses, so this
 * layout must define views under those ids too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.controller.login.nopii.StudyDetailsView;
import com.qualedex.aquila.view.PINView;

public final class StudyPinBinding {
  private final ConstraintLayout rootView;

  public final TextView subtitleText;

  public final StudyDetailsView studyDetails;

  public final TextView hintText;

  public final PINView pinView;

  public final TextView titleText;

  public final View dividerView;

  public final TextView detailText;

  private StudyPinBinding(ConstraintLayout rootView, TextView titleText,
      TextView subtitleText, TextView detailText, View dividerView,
      PINView pinView, TextView hintText,
      StudyDetailsView studyDetails) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.dividerView = dividerView;
    this.pinView = pinView;
    this.hintText = hintText;
    this.studyDetails = studyDetails;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StudyPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflated root, not the parent, is handed to bind;
    // attaching by hand requires a non-null parent.
    View root = inflater.inflate(ResourceIds2.layoutStudyPin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudyPinBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.studyPinTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is looked up by pinTitle, detailText below by pinSubtitle, and titleText
      // above by studyPinTitle. Renaming fields or ids must keep this mapping, or each field gets
      // a different view.
      id = ResourceIds.pinTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.pinSubtitle;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.pinDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.pinInput;
      PINView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = ResourceIds.pinHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.studyDetails;
      // The generic lookup casts on assignment, so this id must sit on a StudyDetailsView or
      // ClassCastException is thrown here.
      StudyDetailsView studyDetails = ViewBindings.findChildViewById(rootView, id);
      if (studyDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all seven lookups succeeded.
      return new StudyPinBinding((ConstraintLayout) rootView, titleText, subtitleText, detailText,
          dividerView, pinView, hintText, studyDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
