/*
 * Binds a constraint layout that holds six required image views and exposes them as fields. bind
 * looks each icon up by ID in a fixed order, first to sixth, and builds the binding only after all
 * six are found. Otherwise it throws with the resource name of the first missing ID. The root
 * layout is stored twice, privately as rootView and publicly as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class IconGridBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * The icons arrive first to sixth, and the root is passed both as the first argument and as
     * the last.
     */
    private IconGridBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.fourthIcon = imageView4;
        this.fifthIcon = imageView5;
        this.sixthIcon = imageView6;
        this.container = constraintLayout2;
    }

    /**
     * id always holds the last ID tried, so when a lookup returns null the nesting falls through
     * to the throw with that ID. A root that is not a ConstraintLayout fails with
     * ClassCastException, and only after all six icons are found.
     */
    @NonNull
    public static IconGridBinding bind(@NonNull View rootView) {
        int id = ResourceIds.gridFirstIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.gridSecondIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = ResourceIds.gridThirdIcon;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    id = ResourceIds.gridFourthIcon;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView4 != null) {
                        id = ResourceIds.gridFifthIcon;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView5 != null) {
                            id = ResourceIds.gridSixthIcon;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView6 != null) {
                                return new IconGridBinding((ConstraintLayout) rootView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, (ConstraintLayout) rootView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID of the failed lookup into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same instance as container.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
