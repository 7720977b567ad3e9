/*
 * Binds a schedule-style ConstraintLayout to typed references for its three guidelines, seven
 * nested item rows, two text views and a divider. inflate creates the tree and calls bind, which
 * casts the root and then looks up each child in a fixed order. Each of the seven rows is passed
 * to ItemRowBinding.bind, so its label, icon and value are resolved too. The outcome is either a
 * binding with every field non-null or an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout with three guidelines, seven item rows,
 * two text views and a divider.
 */
public final class ScheduleItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Each item field wraps a separate row view. ItemRowBinding.bind has already resolved its label,
   * icon and value.
   */
  @NonNull
  public final ItemRowBinding firstItem;

  @NonNull
  public final ItemRowBinding secondItem;

  @NonNull
  public final ItemRowBinding thirdItem;

  @NonNull
  public final ItemRowBinding fourthItem;

  @NonNull
  public final ItemRowBinding fifthItem;

  @NonNull
  public final ItemRowBinding sixthItem;

  @NonNull
  public final ItemRowBinding seventhItem;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ScheduleItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
      @NonNull ItemRowBinding firstItem, @NonNull ItemRowBinding secondItem,
      @NonNull ItemRowBinding thirdItem, @NonNull ItemRowBinding fourthItem,
      @NonNull ItemRowBinding fifthItem, @NonNull ItemRowBinding sixthItem,
      @NonNull ItemRowBinding seventhItem, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull View divider) {
    this.root = root;
    this.container = container;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.seventhItem = seventhItem;
    this.valueText = valueText;
    this.labelText = labelText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout and binds its child views.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent The parent ViewGroup that will contain this layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new ScheduleItemBinding instance with all child views bound
   */
  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the inflated root layout params from the
    // parent and leaves the add to the step below.
    View root = inflater.inflate(ResourceIds2.resLowerJ, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a ScheduleItemBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A ScheduleItemBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type throws ClassCastException before any child lookup
    // runs.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // id tracks the lookup in progress, so the error after the block names exactly the view that
    // was not found.
    int id = ResourceIds.resLowerG2;
    missingId:
    {
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ResourceIds.resLowerH2;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = ResourceIds.resLowerI2;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ResourceIds.resLowerA3;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException naming the row's
      // missing child, such as its icon id, and escapes at once. The outer id, resLowerA3 here, is
      // never reported for it, and the later rows are not looked up.
      ItemRowBinding firstItem = ItemRowBinding.bind(firstView);

      id = ResourceIds.resLowerB3;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }
      ItemRowBinding secondItem = ItemRowBinding.bind(secondView);

      id = ResourceIds.resLowerC3;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }
      ItemRowBinding thirdItem = ItemRowBinding.bind(thirdView);

      id = ResourceIds.resLowerD3;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }
      ItemRowBinding fourthItem = ItemRowBinding.bind(fourthView);

      id = ResourceIds.resLowerE3;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }
      ItemRowBinding fifthItem = ItemRowBinding.bind(fifthView);

      id = ResourceIds.resLowerF3;
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }
      ItemRowBinding sixthItem = ItemRowBinding.bind(sixthView);

      id = ResourceIds.resLowerG3;
      View seventhView = ViewBindings.findChildViewById(rootView, id);
      if (seventhView == null) {
        break missingId;
      }
      // By this point the seven row views have passed seven outer lookups plus twenty-one inner
      // ones, three per row.
      ItemRowBinding seventhItem = ItemRowBinding.bind(seventhView);

      id = ResourceIds.resLowerJ9;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.resLowerK9;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.resLowerMb;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // root fills both the root and container parameters, so getRoot() and container return the
      // same view.
      return new ScheduleItemBinding(root, root, guidelineStart, guidelineMiddle, guidelineEnd,
          firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, seventhItem, valueText,
          labelText, divider);
    }

    // Reached only when a required view is missing
    String missingIdName = rootView.getResources().getResourceName(id);
    // For example, if the divider lookup fails, id still equals resLowerMb. getResourceName
    // returns its full name, and the message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
