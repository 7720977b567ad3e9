/*
 * Binds a PIN entry screen in a ConstraintLayout. It has a header include bound through
 * IconTextBinding.bind, a title, a subtitle, a divider, a PINView and a hint text. inflate
 * inflates the layout and optionally attaches it, then bind looks up these views in that order and
 * wraps them; the first absent one raises a NullPointerException naming its id.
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
import com.qualedex.aquila.view.PINView;

public final class PinEntryBinding2 {
  private final ConstraintLayout rootView;

  public final TextView subtitleText;

  public final TextView hintText;

  public final PINView pinView;

  public final TextView titleText;

  public final View dividerView;

  /**
   * Holds the nested binding object for the included header, not the included view itself.
   */
  public final IconTextBinding headerInclude;

  private PinEntryBinding2(ConstraintLayout rootView, IconTextBinding headerInclude,
      TextView titleText, TextView subtitleText, View dividerView,
      PINView pinView, TextView hintText) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.pinView = pinView;
    this.hintText = hintText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PinEntryBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflated root reaches bind; attaching is done by hand
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.layoutPinEntry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PinEntryBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.pinHeader;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header include is bound before the title lookup, so a view missing inside it throws
      // from IconTextBinding.bind before any later id here is checked.
      IconTextBinding binding_headerInclude = IconTextBinding.bind(headerInclude);

      id = ResourceIds.pinTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.pinSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.pinDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.pinInput;
      // The generic lookup casts on assignment, so the pinInput id must sit on a PINView; any
      // other type throws ClassCastException here.
      PINView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = ResourceIds.pinHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws, but only after all six lookups
      // succeeded.
      return new PinEntryBinding2((ConstraintLayout) rootView, binding_headerInclude, titleText,
          subtitleText, dividerView, pinView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
