package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.review.BristolReviewRow;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout whose root is a BristolReviewRow, with three text views
 * and a nested item row.
 */
public final class BristolReviewRowBinding {
  /**
   * Same object as reviewRow; bind passes the cast root for both.
   */
  @NonNull
  private final BristolReviewRow root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final BristolReviewRow reviewRow;

  @NonNull
  public final ItemRowBinding detailsRow;

  @NonNull
  public final TextView commentText;

  private BristolReviewRowBinding(@NonNull BristolReviewRow root, @NonNull TextView dateText,
      @NonNull TextView nameText, @NonNull BristolReviewRow reviewRow,
      @NonNull ItemRowBinding detailsRow, @NonNull TextView commentText) {
    this.root = root;
    this.dateText = dateText;
    this.nameText = nameText;
    this.reviewRow = reviewRow;
    this.detailsRow = detailsRow;
    this.commentText = commentText;
  }

  @NonNull
  public BristolReviewRow getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds its child views.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent The parent ViewGroup that will contain this layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new BristolReviewRowBinding instance with all child views bound
   */
  @NonNull
  public static BristolReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.resLowerK, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a BristolReviewRowBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A BristolReviewRowBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static BristolReviewRowBinding bind(@NonNull View rootView) {

    // id tracks the lookup in progress, so the failure message names the first missing view.
    int id = ResourceIds.resY;
    missingId:
    {
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.resZ;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast comes after the two text lookups. A missing text view is therefore reported
      // before a wrong root type would throw ClassCastException.
      BristolReviewRow root = (BristolReviewRow) rootView;

      id = ResourceIds.resLowerA0;
      View detailsRowView1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRowView1 == null) {
        break missingId;
      }

      // ItemRowBinding.bind checks the row's own label, icon and value and throws its own
      // exception if one is missing.
      ItemRowBinding detailsRow = ItemRowBinding.bind(detailsRowView1);

      id = ResourceIds.resC7;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // root fills both the root and reviewRow slots.
      return new BristolReviewRowBinding(root, dateText, nameText, root, detailsRow, commentText);
    }

    // Error: Missing required view.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
