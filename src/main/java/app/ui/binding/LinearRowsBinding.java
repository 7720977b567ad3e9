/*
 * Binds a LinearLayout that holds six rows, each wrapped in its own ImageTextRowBinding. bind()
 * resolves the rows from first to sixth and binds each one as soon as it is found. It builds the
 * result only when all six exist; otherwise it throws, naming the missing row's id. The root is
 * stored both as rootView and as container, so the two fields refer to the same view.
 * WongBakerReviewRowBinding uses this class for its nested scale content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

public final class LinearRowsBinding {
    public final LinearLayout container;

    public final ImageTextRowBinding fifthItem;

    public final ImageTextRowBinding firstItem;

    public final ImageTextRowBinding fourthItem;

    private final LinearLayout rootView;

    public final ImageTextRowBinding secondItem;

    public final ImageTextRowBinding sixthItem;

    public final ImageTextRowBinding thirdItem;

    private LinearRowsBinding(LinearLayout rootView,
            ImageTextRowBinding firstItem,
            ImageTextRowBinding secondItem,
            ImageTextRowBinding thirdItem,
            ImageTextRowBinding fourthItem,
            ImageTextRowBinding fifthItem,
            ImageTextRowBinding sixthItem,
            LinearLayout container) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.container = container;
    }

    /**
     * Each row is found and then bound before the next lookup, so errors surface in row order. A
     * missing third row is reported only after rows one and two, including their own children,
     * have bound successfully. A failure among a row's own children throws from
     * ImageTextRowBinding.bind with that binding's message, not from here.
     */
    public static LinearRowsBinding bind(View view) {
        int id = ResourceIds.linearRowsFirstItem;
        View firstItemView = ViewBindings.findChildViewById(view, id);
        if (firstItemView != null) {
            ImageTextRowBinding firstItem = ImageTextRowBinding.bind(firstItemView);
            id = ResourceIds.linearRowsSecondItem;
            View secondItemView = ViewBindings.findChildViewById(view, id);
            if (secondItemView != null) {
                ImageTextRowBinding secondItem = ImageTextRowBinding.bind(secondItemView);
                id = ResourceIds.linearRowsThirdItem;
                View thirdItemView = ViewBindings.findChildViewById(view, id);
                if (thirdItemView != null) {
                    ImageTextRowBinding thirdItem = ImageTextRowBinding.bind(thirdItemView);
                    id = ResourceIds.linearRowsFourthItem;
                    View fourthItemView = ViewBindings.findChildViewById(view, id);
                    if (fourthItemView != null) {
                        ImageTextRowBinding fourthItem = ImageTextRowBinding.bind(fourthItemView);
                        id = ResourceIds.linearRowsFifthItem;
                        View fifthItemView = ViewBindings.findChildViewById(view, id);
                        if (fifthItemView != null) {
                            ImageTextRowBinding fifthItem = ImageTextRowBinding.bind(fifthItemView);
                            id = ResourceIds.linearRowsSixthItem;
                            View sixthItemView = ViewBindings.findChildViewById(view, id);
                            if (sixthItemView != null) {
                                ImageTextRowBinding sixthItem = ImageTextRowBinding.bind(sixthItemView);
                                // The same root is passed twice, as rootView and as container. The
                                // cast requires the root to be a LinearLayout, or
                                // ClassCastException is thrown.
                                return new LinearRowsBinding((LinearLayout) view, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, (LinearLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a row lookup returned null, and id then holds that row's id. For
        // example, if only the fifth row is absent, the message names linearRowsFifthItem.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
