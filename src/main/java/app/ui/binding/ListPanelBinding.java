/*
 * Binds a list panel layout whose root is a FrameLayout. inflate inflates the view and optionally
 * attaches it, then bind resolves the title, content, list and footer children by id in that order
 * and wraps them with the root. Lookups stop at the first absent child, whose resource name goes
 * into a NullPointerException, so later ids are never checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class ListPanelBinding {
  private final FrameLayout rootView;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final ListView itemList;

  public final TextView footerText;

  private ListPanelBinding(FrameLayout rootView, TextView titleText,
      LinearLayout contentLayout, ListView itemList,
      TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.footerText = footerText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ListPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so it can supply layout params; attachToParent is handled by addView
    // below, so root stays the inflated view that bind expects.
    View root = inflater.inflate(ResourceIds2.layoutListPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPanelBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if the list
    // is absent the message names listPanelItems and the footer is never searched.
    missingId: {
      id = ResourceIds.listPanelTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.listPanelContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.listPanelItems;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ResourceIds.listPanelFooter;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException after all four children were found.
      return new ListPanelBinding((FrameLayout) rootView, titleText, contentLayout, itemList,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
