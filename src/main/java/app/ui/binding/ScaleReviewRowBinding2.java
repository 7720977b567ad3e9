/*
 * Binds the scale_review_row layout, rooted at a ScaleReviewRow, to one object holding its fifteen
 * required children and the root itself. bind checks the children in a fixed order (layout
 * helpers, containers, labels, the VASScaleView, then comment and date). It stops at the first one
 * absent and throws with its resource name. inflate creates the tree against the optional parent
 * and then runs bind, so both entry points share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.review.ScaleReviewRow;
import com.qualedex.aquila.view.MaxHeightLinearLayout;
import com.qualedex.aquila.view.VASScaleView;

import com.qualedex.aquila.R;

public final class ScaleReviewRowBinding2
{
  public final TextView commentText;

  public final TextView dateText;

  public final Guideline guideline;

  public final MaxHeightLinearLayout maxHeightLayout;

  public final TextView maxLabel;

  public final TextView minLabel;

  public final LinearLayout optionsLayout;

  /**
   * Barriers and the guideline are ConstraintLayout helpers; they draw nothing, yet bind still
   * requires them, so removing one from the layout makes bind throw.
   */
  public final Barrier firstBarrier;

  public final Barrier secondBarrier;

  /**
   * Same instance as root: rootView is cast once for this public field and again for the private
   * one.
   */
  public final ScaleReviewRow row;

  public final VASScaleView scaleView;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView leftLabel;

  public final TextView rightLabel;

  public final TextView valueText;

  private final ScaleReviewRow root;

  /**
   * Nine TextView parameters sit among the others; bind passes arguments by position, so changing
   * this order without changing that call would silently put labels in the wrong fields rather
   * than fail to compile.
   */
  private ScaleReviewRowBinding2(ScaleReviewRow root,
      Barrier firstBarrier, Barrier secondBarrier,
      Guideline guideline, MaxHeightLinearLayout maxHeightLayout,
      LinearLayout optionsLayout, TextView titleText, TextView subtitleText,
      TextView minLabel, TextView maxLabel, TextView valueText,
      TextView leftLabel, TextView rightLabel, VASScaleView scaleView,
      TextView commentText, TextView dateText, ScaleReviewRow row) 
      {
    this.root = root;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.guideline = guideline;
    this.maxHeightLayout = maxHeightLayout;
    this.optionsLayout = optionsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.valueText = valueText;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.scaleView = scaleView;
    this.commentText = commentText;
    this.dateText = dateText;
    this.row = row;
  }

  public ScaleReviewRow getRoot() 
  {
    return root;
  }

  public static ScaleReviewRowBinding2 bind(View rootView)  
  {
    int id;
    // id is assigned before every lookup so that, after a break, it still holds the id that was
    // not found; with fifteen lookups, only the first missing one is reported even if several are
    // absent.
    missingId:
     
    {
      id = R.id.scale_first_barrier;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) 
        break missingId;

      id = R.id.scale_second_barrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) 
        break missingId;

      id = R.id.scale_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) 
        break missingId;

      id = R.id.scale_max_height_layout;
      MaxHeightLinearLayout maxHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightLayout == null) 
        break missingId;

      id = R.id.scale_options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) 
        break missingId;

      // The title uses the general review_row_label id rather than a scale_ prefixed one, so the
      // layout must keep that exact id on this text.
      id = R.id.review_row_label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) 
        break missingId;

      id = R.id.scale_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) 
        break missingId;

      id = R.id.scale_min_label;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) 
        break missingId;

      id = R.id.scale_max_label;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) 
        break missingId;

      id = R.id.scale_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) 
        break missingId;

      id = R.id.scale_left_label;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) 
        break missingId;

      id = R.id.scale_right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) 
        break missingId;

      id = R.id.scale_view;
      VASScaleView scaleView = ViewBindings.findChildViewById(rootView, id);
      if (scaleView == null) 
        break missingId;

      id = R.id.scale_comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) 
        break missingId;

      id = R.id.scale_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) 
        break missingId;

      // The row is the root, so it is taken by cast; this comes after all lookups, so a root of
      // the wrong type throws ClassCastException only once every child was found.
      ScaleReviewRow row = (ScaleReviewRow) rootView;

      return new ScaleReviewRowBinding2((ScaleReviewRow) rootView, firstBarrier,
          secondBarrier, guideline, maxHeightLayout, optionsLayout, titleText, subtitleText,
          minLabel, maxLabel, valueText, leftLabel, rightLabel, scaleView, commentText,
          dateText, row);
    }
    // Example: if scale_view is missing, the twelve lookups before it succeed, the break leaves id
    // equal to R.id.scale_view, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScaleReviewRowBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent)  
  {
    // attachToRoot is false, so parent only supplies layout params; the add below happens before
    // bind, so a bind failure leaves the new view already inside parent.
    View root = inflater.inflate(R.layout.scale_review_row, parent, false);
    if (attachToParent) 
      parent.addView(root);
    return bind(root);
  }
}
