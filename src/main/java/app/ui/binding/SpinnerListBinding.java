/*
 * Binds the spinner_list layout, rooted at a ConstraintLayout, to fourteen required children:
 * header and footer layouts, an icon, title and label texts, four dividers typed only as View, two
 * guidelines, a content layout, a RecyclerView and a Spinner. bind looks each up in constructor
 * order and returns them together only if all are present; otherwise it throws with the first
 * missing id. inflate inflates the tree and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.R;

public final class SpinnerListBinding
{
  public final LinearLayout contentLayout;

  /**
   * The four divider fields are typed as View, so bind only checks that a view with each id
   * exists; for the more specific fields, an id on a view of another class throws
   * ClassCastException at the assignment.
   */
  public final View divider;

  public final Guideline endGuideline;

  public final LinearLayout footerLayout;

  public final LinearLayout headerLayout;

  public final ImageView iconImage;

  public final TextView labelText;

  public final View middleDivider;

  public final RecyclerView recyclerView;

  public final Spinner spinner;

  public final Guideline startGuideline;

  public final TextView titleText;

  public final View bottomDivider;

  public final View topDivider;

  private final ConstraintLayout root;

  /**
   * Four View and three LinearLayout parameters share types, so swapping two of them in the bind
   * call would still compile and bind the wrong views.
   */
  private SpinnerListBinding(ConstraintLayout root, LinearLayout
      headerLayout, ImageView iconImage, View divider, TextView
      titleText, View topDivider, View middleDivider,
      View bottomDivider, Guideline startGuideline,
      TextView labelText, Guideline endGuideline, LinearLayout
      contentLayout, RecyclerView recyclerView, Spinner spinner,
      LinearLayout footerLayout) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.divider = divider;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.startGuideline = startGuideline;
    this.labelText = labelText;
    this.endGuideline = endGuideline;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.footerLayout = footerLayout;
  }

  public ConstraintLayout getRoot() 
  {
    return root;
  }

  public static SpinnerListBinding bind(View rootView)  
  {
    int id;
    // Each lookup stores id first; a break exits with the id of the view that failed, and later
    // lookups are never tried, so only one missing view is reported per call.
    missingId:
     
    {
      id = R.id.spinner_header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) 
        break missingId;

      id = R.id.spinner_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) 
        break missingId;

      id = R.id.spinner_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) 
        break missingId;

      id = R.id.spinner_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) 
        break missingId;

      id = R.id.spinner_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) 
        break missingId;

      id = R.id.spinner_middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) 
        break missingId;

      id = R.id.spinner_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) 
        break missingId;

      id = R.id.spinner_start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) 
        break missingId;

      id = R.id.spinner_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) 
        break missingId;

      id = R.id.spinner_end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) 
        break missingId;

      id = R.id.spinner_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) 
        break missingId;

      id = R.id.spinner_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) 
        break missingId;

      // The Spinner's id is the bare name spinner, unlike the spinner_ prefixed ids around it, so
      // the layout must use exactly that id.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) 
        break missingId;

      id = R.id.spinner_footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) 
        break missingId;

      // The root is cast only here, after all fourteen lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-id error.
      return new SpinnerListBinding((ConstraintLayout) rootView, headerLayout, iconImage,
          divider, titleText, topDivider, middleDivider, bottomDivider, startGuideline,
          labelText, endGuideline, contentLayout, recyclerView, spinner, footerLayout);
    }
    // Example: without spinner_footer_layout, thirteen checks pass, the fourteenth breaks with id
    // set to it, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpinnerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    // Inflated without attaching, so parent only provides layout params; a null parent works as
    // long as attachToParent is false, since addView is then skipped.
    View root = inflater.inflate(R.layout.spinner_list, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
