package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.login.nopii.StudyDetailsView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout with text views, a nested icon/text row, a divider,
 * an action button and a StudyDetailsView.
 */
public final class StudyInfoBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final IconTextBinding navBar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final StudyDetailsView studyDetails;

  private StudyInfoBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView statusText,
      @NonNull IconTextBinding navBar, @NonNull TextView footerText, @NonNull View divider,
      @NonNull Button actionButton, @NonNull StudyDetailsView studyDetails) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.navBar = navBar;
    this.footerText = footerText;
    this.divider = divider;
    this.actionButton = actionButton;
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
   * @return A new StudyInfoBinding instance with all child views bound
   */
  @NonNull
  public static StudyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root comes back, not the parent. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(ResourceIds2.resG, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a StudyInfoBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A StudyInfoBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static StudyInfoBinding bind(@NonNull View rootView) {
    int id = ResourceIds.resLowerZ0;
    missingId:
    {
      // id is reassigned before each lookup so the failure path can name the view that was not
      // found. findChildViewById is generic, so a view of another class at this id fails with
      // ClassCastException on assignment.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resA0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.resB0;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.resC0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.resI1;
      View navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }
      // Only the presence of the nav bar view is checked here. Its contents are left to
      // IconTextBinding.bind.
      IconTextBinding navBar = IconTextBinding.bind(navBarView);

      id = ResourceIds.resQ3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.resW4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.resLowerH5;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.resS8;
      StudyDetailsView studyDetails = ViewBindings.findChildViewById(rootView, id);
      if (studyDetails == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is reported as ClassCastException
      // only after all nine views are found.
      return new StudyInfoBinding((ConstraintLayout) rootView, titleText, subtitleText, detailText,
          statusText, navBar, footerText, divider, actionButton, studyDetails);
    }

    // Reached only when a required view is missing
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
