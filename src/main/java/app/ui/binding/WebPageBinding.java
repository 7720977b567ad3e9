/*
 * Binds the web page layout: two buttons, header, footer and overlay views, a
 * ScrollDetectingWebView, a nested CheckBoxRowBinding for the toolbar, and title and subtitle
 * text. inflate() creates the tree from layoutWebPage and then calls bind(). bind() checks nine
 * IDs in order and throws a NullPointerException naming the first one missing. The root
 * ConstraintLayout is stored as both root and contentLayout, so the two fields refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.view.ScrollDetectingWebView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the web page layout.
 */
public final class WebPageBinding {
    public final Button firstButton;

    public final Button secondButton;

    /**
     * Same instance as root, because bind() passes contentRoot twice.
     */
    public final ConstraintLayout contentLayout;

    public final View headerView;

    public final View footerView;

    /**
     * Found under the shared ResourceIds.separator ID, the same ID EditFormBinding uses for its
     * separator.
     */
    public final View overlayView;

    public final ScrollDetectingWebView webView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Built by CheckBoxRowBinding.bind from the view found under webPageToolbar, rather than held
     * as a raw view reference.
     */
    public final CheckBoxRowBinding toolbar;

    private final ConstraintLayout root;

    private WebPageBinding(
            ConstraintLayout root,
            Button firstButton,
            Button secondButton,
            View headerView,
            View footerView,
            View overlayView,
            ScrollDetectingWebView webView,
            CheckBoxRowBinding toolbar,
            TextView titleText,
            ConstraintLayout contentLayout,
            TextView subtitleText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.headerView = headerView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.webView = webView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static WebPageBinding bind(View rootView) {
        int id = ResourceIds.webPageFirstButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ResourceIds.webPageSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = ResourceIds.webPageHeader;
                View headerView = ViewBindings.findChildViewById(rootView, id);
                if (headerView != null) {
                    id = ResourceIds.webPageFooter;
                    View footerView = ViewBindings.findChildViewById(rootView, id);
                    if (footerView != null) {
                        id = ResourceIds.separator;
                        View overlayView = ViewBindings.findChildViewById(rootView, id);
                        if (overlayView != null) {
                            id = ResourceIds.webView;
                            ScrollDetectingWebView webView = ViewBindings.findChildViewById(rootView, id);
                            if (webView != null) {
                                id = ResourceIds.webPageToolbar;
                                // The toolbar is fetched as a plain View and wrapped at once. Any
                                // exception from CheckBoxRowBinding.bind propagates before the
                                // title and subtitle are checked.
                                View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarView != null) {
                                    CheckBoxRowBinding toolbar = CheckBoxRowBinding.bind(toolbarView);
                                    id = ResourceIds.webPageTitle;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // The root is cast between the title and subtitle lookups.
                                        // A root that is not a ConstraintLayout therefore throws
                                        // ClassCastException before the subtitle is searched.
                                        ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                                        id = ResourceIds.webPageSubtitle;
                                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            return new WebPageBinding(contentRoot, firstButton, secondButton, headerView, footerView, overlayView, webView, toolbar, titleText, contentRoot, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the failed lookup. For example, if everything up to the web view is
        // found but the toolbar is not, the message names the webPageToolbar resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static WebPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new view itself for bind(). Attaching it
        // before bind() means a bind failure leaves it in parent.
        View view = inflater.inflate(LayoutIds.layoutWebPage, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
