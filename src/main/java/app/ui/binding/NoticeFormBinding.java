/*
 * Binds a notice form whose root is a ScrollingNoticeLayout holding header, body and footer
 * layouts, several texts, an icon and an input field. inflate creates the view and optionally
 * attaches it. bind then finds nine required children by id and casts the root for both getRoot
 * and noticeLayout, so those two return one object. The first missing child stops binding with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import com.qualedex.aquila.view.ScrollingNoticeLayout;

public final class NoticeFormBinding {
  private final ScrollingNoticeLayout rootView;

  public final ConstraintLayout bodyLayout;

  public final EditText inputField;

  public final LinearLayout footerLayout;

  public final TextView captionText;

  public final TextView subtitleText;

  /**
   * Same object as rootView. It is exposed as a public field, while rootView stays private behind
   * getRoot.
   */
  public final ScrollingNoticeLayout noticeLayout;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final TextView messageText;

  public final ImageView iconImage;

  private NoticeFormBinding(ScrollingNoticeLayout rootView,
      ConstraintLayout bodyLayout, EditText inputField,
      LinearLayout footerLayout, TextView captionText,
      TextView subtitleText, ScrollingNoticeLayout noticeLayout,
      LinearLayout headerLayout, TextView titleText,
      TextView messageText, ImageView iconImage) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.inputField = inputField;
    this.footerLayout = footerLayout;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.noticeLayout = noticeLayout;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.iconImage = iconImage;
  }

  public ScrollingNoticeLayout getRoot() {
    return rootView;
  }

  public static NoticeFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflated root, not the parent, comes back for bind to
    // cast; the optional attach happens by hand below.
    View root = inflater.inflate(ResourceIds2.layoutNoticeForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeFormBinding bind(View rootView) {
    int id;
    // Lookups run header, body, title, subtitle, footer, icon, caption, message, input. A missing
    // caption, for example, leaves id at noticeCaption, and message and input are never searched.
    missingId: {
      id = ResourceIds.noticeHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.noticeBody;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ResourceIds.noticeTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.noticeSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.noticeFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.noticeIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.noticeCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast sits mid-sequence. A root of the wrong type throws ClassCastException only if
      // header through caption were found, and a missing message or input is reported only after
      // the cast succeeds.
      ScrollingNoticeLayout noticeLayout = (ScrollingNoticeLayout) rootView;

      id = ResourceIds.noticeMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ResourceIds.noticeInput;
      // The generic lookup casts on assignment, so the view with this id must be an EditText; any
      // other type throws ClassCastException here rather than the missing-view exception.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      return new NoticeFormBinding((ScrollingNoticeLayout) rootView, bodyLayout, inputField,
          footerLayout, captionText, subtitleText, noticeLayout, headerLayout, titleText,
          messageText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
