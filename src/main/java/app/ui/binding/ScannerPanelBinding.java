/*
 * Binds the scanner panel layout, exposing side frames, a footer, an overlay, text and image views
 * and an actions row, all under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up fourteen children by id, takes the root itself as contentLayout, and throws for the
 * first id it cannot find. The root therefore appears twice in the finished binding: as the
 * private root behind getRoot and as the public contentLayout. The fields are final, so a binding
 * stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public final class ScannerPanelBinding {
    /**
     * Same object as contentLayout; bind passes the cast root into both constructor slots.
     */
    private final ConstraintLayout rootLayout;

    public final View dividerView;

    public final FrameLayout leftPanel;

    /**
     * Not a child lookup but the root view itself, so this and getRoot always return the same
     * instance.
     */
    public final ConstraintLayout contentLayout;

    public final FrameLayout rightPanel;

    public final ConstraintLayout footerLayout;

    public final ImageView logoImage;

    public final TextView primaryText;

    public final ImageView iconImage;

    public final View separatorView;

    public final TextView secondaryText;

    public final LinearLayout actionsLayout;

    public final ConstraintLayout overlayLayout;

    public final ImageView menuImage;

    public final ImageView searchImage;

    public final ImageView closeImage;

    private ScannerPanelBinding(ConstraintLayout rootLayout, View dividerView,
            FrameLayout leftPanel, ConstraintLayout contentLayout,
            FrameLayout rightPanel, ConstraintLayout footerLayout,
            ImageView logoImage, TextView primaryText, ImageView iconImage,
            View separatorView, TextView secondaryText, LinearLayout actionsLayout,
            ConstraintLayout overlayLayout, ImageView menuImage, ImageView searchImage,
            ImageView closeImage) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.leftPanel = leftPanel;
        this.contentLayout = contentLayout;
        this.rightPanel = rightPanel;
        this.footerLayout = footerLayout;
        this.logoImage = logoImage;
        this.primaryText = primaryText;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.secondaryText = secondaryText;
        this.actionsLayout = actionsLayout;
        this.overlayLayout = overlayLayout;
        this.menuImage = menuImage;
        this.searchImage = searchImage;
        this.closeImage = closeImage;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Short form with no parent and no attachment, so the inflated root gets no container-derived
     * layout params and must be added by the caller.
     */
    public static ScannerPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScannerPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the panel root rather than parent;
        // attaching is done separately and needs a non-null parent when requested.
        View root = inflater.inflate(LayoutIds.layoutScannerPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScannerPanelBinding bind(View rootView) {
        // Required child views are looked up in order; the first missing one is reported.
        int id;
        // Each failed lookup breaks out of this block to the error path, leaving id on the view
        // that was not found.
        missingId: {
            id = ResourceIds.resDivider;
            // A view with this id but another type fails this assignment with ClassCastException
            // rather than the missing-view error.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.resLeftPanel;
            FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            // The root cast sits between lookups. If either of the first two children is missing,
            // the missing-view error is thrown first; if both exist but the root is not a
            // ConstraintLayout, ClassCastException is thrown before any later child is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = ResourceIds.resRightPanel;
            FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = ResourceIds.resFooterLayout;
            // footerLayout and overlayLayout are nested ConstraintLayouts found by id, separate
            // from the root cast above.
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.resLogoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ResourceIds.resPrimaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ResourceIds.resIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.resSeparator;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = ResourceIds.resSecondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ResourceIds.resActionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ResourceIds.resOverlayLayout;
            ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = ResourceIds.resMenuImage;
            ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
            if (menuImage == null) {
                break missingId;
            }

            id = ResourceIds.resSearchImage;
            ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
            if (searchImage == null) {
                break missingId;
            }

            id = ResourceIds.resCloseImage;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // contentLayout is passed twice, filling both rootLayout and the public contentLayout
            // field with the same view.
            return new ScannerPanelBinding(contentLayout, dividerView, leftPanel, contentLayout,
                    rightPanel, footerLayout, logoImage, primaryText, iconImage, separatorView,
                    secondaryText, actionsLayout, overlayLayout, menuImage, searchImage, closeImage);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the message
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
