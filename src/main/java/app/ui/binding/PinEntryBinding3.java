package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.login.nopii.StudyDetailsView;
import com.qualedex.aquila.view.PINView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout with a header view, a PINView, two text views
 * and a StudyDetailsView.
 */
public final class PinEntryBinding3 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View headerView;

  @NonNull
  public final PINView pinView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final StudyDetailsView studyDetails;

  private PinEntryBinding3(@NonNull ConstraintLayout root, @NonNull View headerView,
      @NonNull PINView pinView, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull StudyDetailsView studyDetails) {
    this.root = root;
    this.headerView = headerView;
    this.pinView = pinView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.studyDetails = studyDetails;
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
   * @return A new PinEntryBinding3 instance with all child views bound
   */
  @NonNull
  public static PinEntryBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflated root is returned. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(ResourceIds2.resU0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a PinEntryBinding3 instance.
   *
   * @param rootView The root View of the layout
   * @return A PinEntryBinding3 instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static PinEntryBinding3 bind(@NonNull View rootView) {
    // id is updated before every lookup, so the failure message names the first view that was not
    // found.
    int id = ResourceIds.resW4;
    missingId:
    {
      // Typed as plain View, so any view class at this id is accepted.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.resJ6;
      PINView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = ResourceIds.resD8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resE8;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.resQ8;
      StudyDetailsView studyDetails = ViewBindings.findChildViewById(rootView, id);
      if (studyDetails == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last and throws ClassCastException if the root has another
      // type.
      return new PinEntryBinding3((ConstraintLayout) rootView, headerView, pinView, titleText,
          subtitleText, studyDetails);
    }

    // Reached only when a required view is missing
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
