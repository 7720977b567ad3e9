/*
 * Binds a group of five labeled-image rows inside a LinearLayout. It has no inflate or getRoot; in
 * these files it is reached through bind from FiveFacesRowBinding and SectionContainerBinding on
 * an included view. Each row view is found by id and wrapped at once by LabeledImageBinding.bind.
 * The first missing row stops binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class RatingGroupBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView, and with no getRoot it is the only public way to reach the group's
   * root.
   */
  public final LinearLayout container;

  public final LabeledImageBinding fifthRow;

  public final LabeledImageBinding fourthRow;

  public final LabeledImageBinding thirdRow;

  public final LabeledImageBinding firstRow;

  public final LabeledImageBinding secondRow;

  private RatingGroupBinding(LinearLayout rootView, LabeledImageBinding fifthRow,
      LabeledImageBinding fourthRow, LabeledImageBinding thirdRow,
      LabeledImageBinding firstRow, LabeledImageBinding secondRow,
      LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.fifthRow = fifthRow;
    this.fourthRow = fourthRow;
    this.thirdRow = thirdRow;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
  }

  public static RatingGroupBinding bind(View rootView) {
    int id;
    missingId: {
      View rootView_ = rootView;
      // Rows are searched in the order fifth, fourth, third, first, second. So if both the first
      // and the fifth rows are absent, the message names ratingFifthRow.
      id = ResourceIds.ratingFifthRow;
      View fifthRow = ViewBindings.findChildViewById(rootView_, id);
      if (fifthRow == null) {
        break missingId;
      }
      // Each row is bound as soon as it is found, so a view missing inside the fifth row throws
      // from LabeledImageBinding.bind before the fourth row is searched.
      LabeledImageBinding binding_fifthRow = LabeledImageBinding.bind(fifthRow);

      id = ResourceIds.ratingFourthRow;
      View fourthRow = ViewBindings.findChildViewById(rootView_, id);
      if (fourthRow == null) {
        break missingId;
      }
      LabeledImageBinding binding_fourthRow = LabeledImageBinding.bind(fourthRow);

      id = ResourceIds.ratingThirdRow;
      View thirdRow = ViewBindings.findChildViewById(rootView_, id);
      if (thirdRow == null) {
        break missingId;
      }
      LabeledImageBinding binding_thirdRow = LabeledImageBinding.bind(thirdRow);

      id = ResourceIds.ratingFirstRow;
      View firstRow = ViewBindings.findChildViewById(rootView_, id);
      if (firstRow == null) {
        break missingId;
      }
      LabeledImageBinding binding_firstRow = LabeledImageBinding.bind(firstRow);

      id = ResourceIds.ratingSecondRow;
      View secondRow = ViewBindings.findChildViewById(rootView_, id);
      if (secondRow == null) {
        break missingId;
      }
      LabeledImageBinding binding_secondRow = LabeledImageBinding.bind(secondRow);

      // The root is passed twice, as rootView and as container, and the cast requires a
      // LinearLayout.
      return new RatingGroupBinding((LinearLayout) rootView, binding_fifthRow, binding_fourthRow,
          binding_thirdRow, binding_firstRow, binding_secondRow, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
