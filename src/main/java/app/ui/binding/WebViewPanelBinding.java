/*
 * Binds a LinearLayout panel holding a header container with an image, a WebView, a separator, and
 * a footer container with its text. bind() resolves the children by id and returns a binding only
 * when all are present; otherwise it throws with the missing id. Both inflate() overloads create
 * LayoutIds.webViewPanel; the shorter one uses no parent and never attaches the view. The root is
 * stored both as rootView and as webContainer, so those fields hold the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class WebViewPanelBinding {
    public final RelativeLayout footerContainer;

    public final TextView footerText;

    public final RelativeLayout headerContainer;

    public final ImageView imageView;

    private final LinearLayout rootView;

    public final View separator;

    public final LinearLayout webContainer;

    public final WebView webView;

    private WebViewPanelBinding(LinearLayout rootView,
            ImageView imageView, RelativeLayout headerContainer,
            WebView webView, LinearLayout webContainer,
            View separator, RelativeLayout footerContainer,
            TextView footerText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerContainer = headerContainer;
        this.webView = webView;
        this.webContainer = webContainer;
        this.separator = separator;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
    }

    /**
     * The lookup order is: image, header, web view, separator, footer, footer text. id is
     * reassigned before each lookup so the throw names the one that returned null.
     */
    public static WebViewPanelBinding bind(View view) {
        int id = ResourceIds.webViewPanelImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ResourceIds.webViewPanelHeader;
            RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (headerContainer != null) {
                id = ResourceIds.webViewPanelWebView;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    // The root is cast here, after the web view is found and before the separator
                    // lookup. A root that is not a LinearLayout therefore throws
                    // ClassCastException even if the remaining children are missing.
                    LinearLayout webContainer = (LinearLayout) view;
                    id = ResourceIds.webViewPanelSeparator;
                    // The separator is not cast, so any view type with this id is accepted.
                    View separator = ViewBindings.findChildViewById(view, id);
                    if (separator != null) {
                        id = ResourceIds.webViewPanelFooter;
                        RelativeLayout footerContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (footerContainer != null) {
                            id = ResourceIds.webViewPanelFooterText;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (footerText != null)
                                return new WebViewPanelBinding(webContainer, imageView, headerContainer, webView, webContainer, separator, footerContainer, footerText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the view is never attached. With no parent, the inflater
     * does not apply the root's layout attributes that depend on a parent.
     */
    public static WebViewPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, /* parent= */(ViewGroup) null, false);
    }

    public static WebViewPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params. It receives the view only if
        // attachToParent is true, in which case it must be non-null.
        View view = layoutInflater.inflate(LayoutIds.webViewPanel, parent, /* attachToRoot= */false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
