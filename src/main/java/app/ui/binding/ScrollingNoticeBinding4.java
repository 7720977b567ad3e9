/*
 * Binds the scrolling_notice layout, whose root is a ScrollingNoticeLayout, gathering its icon,
 * three containers, three images, four texts, close image and MDViewPager into final fields.
 * inflate builds the tree and bind validates it: each child is looked up in turn, and the first
 * one absent aborts the bind with a NullPointerException naming its id. The root is held twice, as
 * the private root behind getRoot and as the public scrollingNotice field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.view.MDViewPager;
import com.qualedex.aquila.view.ScrollingNoticeLayout;

import com.qualedex.aquila.R;

public final class ScrollingNoticeBinding4
{
  public final ImageView closeImage;

  public final LinearLayout container;

  public final ConstraintLayout contentLayout;

  public final ImageView firstImage;

  public final TextView firstText;

  public final ImageView icon;

  public final RelativeLayout noticeLayout;

  public final MDViewPager pager;

  public final ImageView secondImage;

  public final TextView secondText;

  /**
   * Same object as root; both refer to the view passed to bind.
   */
  public final ScrollingNoticeLayout scrollingNotice;

  public final ImageView thirdImage;

  public final TextView thirdText;

  public final TextView fourthText;

  private final ScrollingNoticeLayout root;

  /**
   * Five ImageView and four TextView parameters appear in an order unlike the fields; bind passes
   * them by position, so any change here must match that call or views end up in the wrong fields.
   */
  private ScrollingNoticeBinding4(ScrollingNoticeLayout root,
      ImageView icon, LinearLayout container,
      RelativeLayout noticeLayout, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, TextView firstText,
      ConstraintLayout contentLayout, TextView secondText,
      ImageView closeImage, ScrollingNoticeLayout scrollingNotice,
      TextView thirdText, TextView fourthText, MDViewPager pager) 
      {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.noticeLayout = noticeLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.contentLayout = contentLayout;
    this.secondText = secondText;
    this.closeImage = closeImage;
    this.scrollingNotice = scrollingNotice;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.pager = pager;
  }

  public ScrollingNoticeLayout getRoot() 
  {
    return root;
  }

  public static ScrollingNoticeBinding4 bind(View rootView)  
  {
    int id;
    // Reaching the return inside this block requires all thirteen lookups to be non-null, and
    // every break skips to the code that reports id.
    missingId:
     
    {
      id = R.id.notice_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) 
        break missingId;

      id = R.id.notice_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) 
        break missingId;

      id = R.id.notice_layout;
      RelativeLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) 
        break missingId;

      id = R.id.notice_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) 
        break missingId;

      id = R.id.notice_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) 
        break missingId;

      id = R.id.notice_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) 
        break missingId;

      id = R.id.notice_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) 
        break missingId;

      id = R.id.notice_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) 
        break missingId;

      id = R.id.notice_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) 
        break missingId;

      id = R.id.notice_close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) 
        break missingId;

      // The cast sits between lookups, after ten have succeeded; a root that is not a
      // ScrollingNoticeLayout throws ClassCastException here before the third text, fourth text
      // and pager are searched.
      ScrollingNoticeLayout scrollingNotice = (ScrollingNoticeLayout) rootView;

      id = R.id.notice_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) 
        break missingId;

      id = R.id.notice_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) 
        break missingId;

      id = R.id.notice_pager;
      MDViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) 
        break missingId;

      return new ScrollingNoticeBinding4((ScrollingNoticeLayout) rootView, icon, container,
          noticeLayout, firstImage, secondImage, thirdImage, firstText, contentLayout,
          secondText, closeImage, scrollingNotice, thirdText, fourthText, pager);
    }
    // Example: a layout without notice_pager passes the twelve earlier checks, breaks with id set
    // to R.id.notice_pager, and throws 'Missing required view with ID: ' followed by that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScrollingNoticeBinding4 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    // Inflated with attachToRoot false; when attachToParent is true the root is added to parent
    // before bind runs, so a missing child still leaves the view attached.
    View root = inflater.inflate(R.layout.scrolling_notice, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
