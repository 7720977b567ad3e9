package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.view.ScrollingNoticeLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout whose root is a ScrollingNoticeLayout holding a ListView.
 */
public final class NoticeListBinding {
  /**
   * Same object as noticeLayout.
   */
  @NonNull
  private final ScrollingNoticeLayout root;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ScrollingNoticeLayout noticeLayout;

  private NoticeListBinding(@NonNull ScrollingNoticeLayout root, @NonNull ListView listView,
      @NonNull ScrollingNoticeLayout noticeLayout) {
    this.root = root;
    this.listView = listView;
    this.noticeLayout = noticeLayout;
  }

  @NonNull
  public ScrollingNoticeLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds its child views.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent The parent ViewGroup that will contain this layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new NoticeListBinding instance with all child views bound
   */
  @NonNull
  public static NoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(ResourceIds2.resLowerO0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a NoticeListBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A NoticeListBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static NoticeListBinding bind(@NonNull View rootView) {
    // The list is the only view looked up by id, so it is the only one that can produce the
    // missing-view exception.
    int id = ResourceIds.resLowerY5;
    missingId:
    {
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly. Any other root type throws
      // ClassCastException.
      ScrollingNoticeLayout noticeLayout = (ScrollingNoticeLayout) rootView;

      // The one cast root fills both the root and noticeLayout slots.
      return new NoticeListBinding(noticeLayout, listView, noticeLayout);
    }

    // Missing field (indicates layout mismatch):
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
