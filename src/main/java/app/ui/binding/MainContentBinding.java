/*
 * Binds or inflates the main content screen, a constraint layout with fourteen required children:
 * title, subtitle, description and footer texts, logo, image, close button and avatar images, two
 * relative-layout panels, a scroll view and three plain views. inflate creates the view from
 * LayoutIds.mainContent and passes it to bind. bind checks the children one by one and builds the
 * binding only when all are present. Every field is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references only and does no lookups after construction, so the views must already
 * exist when bind runs.
 */
public final class MainContentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView logoView;

    /**
     * Both panels must be RelativeLayout; a view of another class under these IDs makes bind throw
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final ScrollView scrollView;

    /**
     * divider, separator and shadowView are typed as View, so a view of any class with those IDs
     * satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    @NonNull
    public final View shadowView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * The parameters follow the lookup order in bind, not the field declaration order. Swapping
     * two arguments of the same type would still compile and would silently mislabel views.
     */
    private MainContentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView titleView, @NonNull ImageView logoView, @NonNull View divider, @NonNull ImageView imageView, @NonNull TextView subtitleView, @NonNull View separator, @NonNull TextView descriptionView, @NonNull ScrollView scrollView, @NonNull TextView footerView, @NonNull ImageView closeButton, @NonNull RelativeLayout topPanel, @NonNull RelativeLayout bottomPanel, @NonNull ImageView avatarView, @NonNull View shadowView) {
        this.rootView = constraintLayout;
        this.titleView = titleView;
        this.logoView = logoView;
        this.divider = divider;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.separator = separator;
        this.descriptionView = descriptionView;
        this.scrollView = scrollView;
        this.footerView = footerView;
        this.closeButton = closeButton;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.avatarView = avatarView;
        this.shadowView = shadowView;
    }

    /**
     * The lookups run strictly in sequence: title, logo, divider, image, subtitle, separator,
     * description, scroll, footer, close button, top panel, bottom panel, avatar, shadow. Each
     * nested if advances only when the previous view was found, and id is updated just before each
     * search, so after any failure it still holds the ID that came back null. For example, if the
     * footer is absent, the eight earlier lookups succeed and the thrown message names the footer
     * ID.
     */
    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        int id = ResourceIds.mainTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ResourceIds.mainLogo;
            ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoView != null) {
                id = ResourceIds.mainDivider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ResourceIds.mainImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = ResourceIds.mainSubtitle;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            id = ResourceIds.mainSeparator;
                            View separator = ViewBindings.findChildViewById(rootView, id);
                            if (separator != null) {
                                id = ResourceIds.mainDescription;
                                TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (descriptionView != null) {
                                    id = ResourceIds.mainScroll;
                                    // The cast to ScrollView applies as soon as the view is found,
                                    // so a view of another class under this ID throws
                                    // ClassCastException before the later lookups run.
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = ResourceIds.mainFooter;
                                        TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerView != null) {
                                            id = ResourceIds.mainCloseButton;
                                            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (closeButton != null) {
                                                id = ResourceIds.mainTopPanel;
                                                RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (topPanel != null) {
                                                    id = ResourceIds.mainBottomPanel;
                                                    RelativeLayout bottomPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (bottomPanel != null) {
                                                        id = ResourceIds.mainAvatar;
                                                        ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (avatarView != null) {
                                                            id = ResourceIds.mainShadow;
                                                            View shadowView = ViewBindings.findChildViewById(rootView, id);
                                                            if (shadowView != null) {
                                                                // The root is cast to ConstraintLayout only here,
                                                                // after all fourteen children are found.
                                                                return new MainContentBinding((ConstraintLayout) rootView, titleView, logoView, divider, imageView, subtitleView, separator, descriptionView, scrollView, footerView, closeButton, topPanel, bottomPanel, avatarView, shadowView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the ID that failed into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The view is inflated unattached, added to parent only when attachToParent is true, and then
     * bound. parent must be non-null in that case.
     */
    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.mainContent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the ConstraintLayout given to bind, which is the same view the caller inflated or
     * passed in.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
