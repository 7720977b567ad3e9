/*
 * Binds a screen whose root is a ConstraintLayout. The screen holds a toolbar row bound through
 * ListItemBinding, a content frame, a title, a header image, a subtitle, a scroll view with body
 * text, a footer frame with its text, an action text, several divider views and a bottom spacer.
 * inflate() creates LayoutIds.scrollableForm and passes it to bind(). bind() checks the fifteen
 * children one after another and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find. getRoot() returns the root that was
 * passed to bind().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ScrollableFormBinding {
    public final TextView actionText;

    /**
     * The dividers and the spacer are held as plain View. bind() does not cast them, so any view
     * type carrying the right id is accepted.
     */
    public final View bottomDivider;

    public final View bottomSpacer;

    public final TextView bodyText;

    public final FrameLayout contentFrame;

    public final View dividerMiddle;

    public final View dividerTop;

    public final View footerDivider;

    public final FrameLayout footerFrame;

    public final TextView footerText;

    public final ImageView headerImage;

    private final ConstraintLayout rootView;

    public final ScrollView scrollView;

    public final TextView subtitleText;

    /**
     * A nested binding whose own children are resolved while this binding is built.
     */
    public final ListItemBinding toolbar;

    public final TextView titleText;

    /**
     * The parameters follow the lookup order in bind(), which differs from the order in which the
     * fields are declared. Arguments are positional and many share a type, so swapping two
     * TextView or two View arguments would still compile but would bind the wrong widgets.
     */
    private ScrollableFormBinding(ConstraintLayout rootView,
            ListItemBinding toolbar,
            FrameLayout contentFrame,
            TextView titleText, ImageView headerImage,
            View dividerTop, TextView subtitleText,
            ScrollView scrollView, TextView bodyText,
            View dividerMiddle, FrameLayout footerFrame,
            View footerDivider, TextView footerText,
            View bottomDivider, TextView actionText,
            View bottomSpacer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.headerImage = headerImage;
        this.dividerTop = dividerTop;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.dividerMiddle = dividerMiddle;
        this.footerFrame = footerFrame;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.actionText = actionText;
        this.bottomSpacer = bottomSpacer;
    }

    /**
     * The lookups run in the order below, and id is reassigned before each one so the final throw
     * can name whichever returned null. Each required child adds one level of nesting. Adding a
     * child therefore means adding a level here, a constructor parameter and a field.
     */
    public static ScrollableFormBinding bind(View view) {
        int id = ResourceIds.scrollableFormToolbar;
        View toolbarView = ViewBindings.findChildViewById(view, id);
        if (toolbarView != null) {
            // ListItemBinding.bind runs at once. A toolbar that lacks its own children fails
            // there, before the content frame is checked.
            ListItemBinding toolbar = ListItemBinding.bind(toolbarView);
            id = ResourceIds.scrollableFormContentFrame;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (contentFrame != null) {
                id = ResourceIds.scrollableFormTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ResourceIds.scrollableFormHeaderImage;
                    ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (headerImage != null) {
                        id = ResourceIds.scrollableFormDividerTop;
                        View dividerTop = ViewBindings.findChildViewById(view, id);
                        if (dividerTop != null) {
                            id = ResourceIds.scrollableFormSubtitle;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = ResourceIds.scrollableFormScrollView;
                                // The scroll view and the body text are each looked up from the
                                // root. bind() does not check that the body actually sits inside
                                // the scroll view.
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                if (scrollView != null) {
                                    id = ResourceIds.scrollableFormBody;
                                    TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (bodyText != null) {
                                        id = ResourceIds.scrollableFormDividerMiddle;
                                        View dividerMiddle = ViewBindings.findChildViewById(view, id);
                                        if (dividerMiddle != null) {
                                            id = ResourceIds.scrollableFormFooterFrame;
                                            FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (footerFrame != null) {
                                                id = ResourceIds.scrollableFormFooterDivider;
                                                View footerDivider = ViewBindings.findChildViewById(view, id);
                                                if (footerDivider != null) {
                                                    id = ResourceIds.scrollableFormFooterText;
                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (footerText != null) {
                                                        id = ResourceIds.scrollableFormBottomDivider;
                                                        View bottomDivider = ViewBindings.findChildViewById(view, id);
                                                        if (bottomDivider != null) {
                                                            id = ResourceIds.scrollableFormActionText;
                                                            TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (actionText != null) {
                                                                id = ResourceIds.scrollableFormBottomSpacer;
                                                                View bottomSpacer = ViewBindings.findChildViewById(view, id);
                                                                // The cast of the root to ConstraintLayout is the
                                                                // last check. A root of another type throws
                                                                // ClassCastException only after all fifteen children
                                                                // have been found.
                                                                if (bottomSpacer != null)
                                                                    return new ScrollableFormBinding((ConstraintLayout) view, toolbar, contentFrame, titleText, headerImage, dividerTop, subtitleText, scrollView, bodyText, dividerMiddle, footerFrame, footerDivider, footerText, bottomDivider, actionText, bottomSpacer);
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
        // id holds the first id whose lookup failed. For example, if only the footer text is
        // missing, the message names scrollableFormFooterText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it before
     * bind() runs.
     */
    public static ScrollableFormBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.scrollableForm, parent, /* attachToRoot= */false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
