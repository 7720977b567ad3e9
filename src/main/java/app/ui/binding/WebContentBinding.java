/*
 * Binds or inflates a web content screen: a constraint layout with an icon, a close icon, a title,
 * a divider and a WebView. bind checks them in that order and tracks the current ID in viewId, so
 * the thrown message names the first one missing. inflate builds the view from
 * LayoutIds.webContent and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WebContentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final WebView webView;

    /**
     * The two ImageView parameters come first, icon then close icon. They share a type, so
     * swapping them would still compile.
     */
    private WebContentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull View view, @NonNull WebView webView) {
        this.rootView = constraintLayout;
        this.iconView = imageView;
        this.closeIcon = imageView2;
        this.titleView = textView;
        this.divider = view;
        this.webView = webView;
    }

    /**
     * The WebView is the last lookup, so when only it is absent four lookups succeed and the
     * message names webContentWeb. The divider is accepted as a View of any class; the other four
     * are cast as they are found.
     */
    @NonNull
    public static WebContentBinding bind(@NonNull View rootView) {
        int viewId = ResourceIds.webContentIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconView != null) {
            viewId = ResourceIds.webContentClose;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (closeIcon != null) {
                viewId = ResourceIds.webContentTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (titleView != null) {
                    viewId = ResourceIds.webContentDivider;
                    View dividerView = ViewBindings.findChildViewById(rootView, viewId);
                    if (dividerView != null) {
                        viewId = ResourceIds.webContentWeb;
                        WebView webView = (WebView) ViewBindings.findChildViewById(rootView, viewId);
                        if (webView != null) {
                            return new WebContentBinding((ConstraintLayout) rootView, iconView, closeIcon, titleView, dividerView, webView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates unattached, adds the view to parent only on request, then binds it; parent must be
     * non-null when attachToParent is true.
     */
    @NonNull
    public static WebContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.webContent, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
