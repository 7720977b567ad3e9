/*
 * Binds a LinearLayout panel holding six rows, each wrapped in an ImageRowBinding;
 * FacesPainScaleReviewRowBinding uses it as its nested panel. bind() casts the root first. It then
 * finds and binds the rows in order from first to sixth, throwing with the first missing row's id
 * if any lookup returns null. The root is stored both as rootView and as container, so both fields
 * point at the same LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class SevenItemPanelBinding {
    public final ImageRowBinding firstItem;

    public final ImageRowBinding fourthItem;

    public final ImageRowBinding secondItem;

    private final LinearLayout rootView;

    public final LinearLayout container;

    public final ImageRowBinding fifthItem;

    public final ImageRowBinding thirdItem;

    public final ImageRowBinding sixthItem;

    private SevenItemPanelBinding(LinearLayout rootView,
            LinearLayout container, ImageRowBinding firstItem,
            ImageRowBinding secondItem, ImageRowBinding thirdItem,
            ImageRowBinding fourthItem, ImageRowBinding fifthItem,
            ImageRowBinding sixthItem) {
        this.rootView = rootView;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
    }

    public static SevenItemPanelBinding bind(View view) {
        // The cast comes before any lookup, unlike most of the other bindings in this package,
        // which cast the root last. A root that is not a LinearLayout therefore fails with
        // ClassCastException even when rows are missing.
        LinearLayout container = (LinearLayout) view;
        int id = ResourceIds.sevenItemPanelFirstItem;
        // Each row is bound right after it is found. A row whose own children are missing throws
        // from ImageRowBinding.bind, with that binding's message, before any later row is looked
        // up.
        View firstItemView = ViewBindings.findChildViewById(view, id);
        if (firstItemView != null) {
            ImageRowBinding firstItem = ImageRowBinding.bind(firstItemView);
            id = ResourceIds.sevenItemPanelSecondItem;
            View secondItemView = ViewBindings.findChildViewById(view, id);
            if (secondItemView != null) {
                ImageRowBinding secondItem = ImageRowBinding.bind(secondItemView);
                id = ResourceIds.sevenItemPanelThirdItem;
                View thirdItemView = ViewBindings.findChildViewById(view, id);
                if (thirdItemView != null) {
                    ImageRowBinding thirdItem = ImageRowBinding.bind(thirdItemView);
                    id = ResourceIds.sevenItemPanelFourthItem;
                    View fourthItemView = ViewBindings.findChildViewById(view, id);
                    if (fourthItemView != null) {
                        ImageRowBinding fourthItem = ImageRowBinding.bind(fourthItemView);
                        id = ResourceIds.sevenItemPanelFifthItem;
                        View fifthItemView = ViewBindings.findChildViewById(view, id);
                        if (fifthItemView != null) {
                            ImageRowBinding fifthItem = ImageRowBinding.bind(fifthItemView);
                            id = ResourceIds.sevenItemPanelSixthItem;
                            View sixthItemView = ViewBindings.findChildViewById(view, id);
                            if (sixthItemView != null) {
                                ImageRowBinding sixthItem = ImageRowBinding.bind(sixthItemView);
                                // The same container is passed both as the root and as the
                                // container field.
                                return new SevenItemPanelBinding(container, container, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the sixth row is missing, the message names
        // sevenItemPanelSixthItem, and the first five rows have already been bound.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
