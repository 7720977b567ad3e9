/*
 * Binds or inflates a PIN input screen: a linear layout with a PINView, an icon, title, message
 * and footer texts, and a button constraint layout. bind searches those six IDs in that order and
 * builds the binding only when all are found; otherwise it throws naming the ID that returned
 * null. inflate builds the view from LayoutIds.pinInput and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualedex.aquila.view.PINView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PinInputBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final PINView pinView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView titleView;

    /**
     * The parameters follow the lookup order. The three TextView parameters share a type, so their
     * order alone keeps title, message and footer apart.
     */
    private PinInputBinding(@NonNull LinearLayout linearLayout, @NonNull PINView pINView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.pinView = pINView;
        this.iconView = imageView;
        this.titleView = textView;
        this.messageView = textView2;
        this.footerView = textView3;
        this.buttonLayout = constraintLayout;
    }

    /**
     * The PINView is searched first, so when it is absent nothing else is looked up and the
     * message names pinInputPin. The root is cast to LinearLayout only at construction, after all
     * six children are found.
     */
    @NonNull
    public static PinInputBinding bind(@NonNull View rootView) {
        int id = ResourceIds.pinInputPin;
        PINView pinView = (PINView) ViewBindings.findChildViewById(rootView, id);
        if (pinView != null) {
            id = ResourceIds.pinInputIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ResourceIds.pinInputTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.pinInputMessage;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = ResourceIds.pinInputFooter;
                        TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerView != null) {
                            id = ResourceIds.pinInputButtons;
                            ConstraintLayout buttonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (buttonLayout != null) {
                                return new PinInputBinding((LinearLayout) rootView, pinView, iconView, titleView, messageView, footerView, buttonLayout);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching so that parent can supply layout params, then adds the view when
     * attachToParent is true; parent must be non-null in that case.
     */
    @NonNull
    public static PinInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.pinInput, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root passed to bind, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
