/*
 * Binds a two-text layout rooted in a RelativeLayout. inflate inflates the layout and optionally
 * attaches it, then bind finds the label and value texts by id and wraps them with the root. If
 * either is absent, a NullPointerException names its id, and the label is checked first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class TwoLabelBinding {
  private final RelativeLayout rootView;

  public final TextView labelText;

  public final TextView valueText;

  private TwoLabelBinding(RelativeLayout rootView, TextView labelText,
      TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TwoLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflated root reaches bind; attaching happens by hand and
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.layoutTwoLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.twoLabelLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.twoLabelValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws after both texts were found.
      return new TwoLabelBinding((RelativeLayout) rootView, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
