package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * View binding for a row layout whose root is a LinearLayout holding
 * a label, an icon and a value.
 */
public final class ItemRowBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  @NonNull
  public final LinearLayout container;

  /**
   * Private, so instances come only from bind.
   */
  private ItemRowBinding(@NonNull LinearLayout root, @NonNull TextView label,
      @NonNull ImageView icon, @NonNull TextView value, @NonNull LinearLayout container) {
    this.root = root;
    this.label = label;
    this.icon = icon;
    this.value = value;
    this.container = container;
  }

  /**
   * Bind a View to this binding class.
   *
   * @param view The LinearLayout view for this item row
   * @return ItemRowBinding instance with all views bound
   * @throws NullPointerException if any required view is not found
   */
  @NonNull
  public static ItemRowBinding bind(@NonNull View view) {
    // id is reassigned before each lookup so the exception below names the inner view that was not
    // found.
    int id = ResourceIds.resV;  // label text
    noId:
    {
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break noId;
      }

      id = ResourceIds.resW;  // icon image
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break noId;
      }

      id = ResourceIds.resX;  // value text
      TextView value = ViewBindings.findChildViewById(view, id);
      if (value == null) {
        break noId;
      }

      // All views successfully found - create the binding instance
      LinearLayout container = (LinearLayout) view;
      // The cast runs only after all three children are found. A root other than a LinearLayout
      // throws ClassCastException, and the same object fills both root and container.
      return new ItemRowBinding(container, label, icon, value, container);
    }

    // Reached only when a required view is missing
    String missingIdName = view.getResources().getResourceName(id);
    // The message names this row's inner view, not the row itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
