/*
 * Binds or inflates a PIN entry screen: a linear layout containing a back button, a header
 * constraint layout, a PINView, and title and subtitle texts. inflate creates the view from
 * LayoutIds.pinEntry and passes it to bind. bind casts the root, looks up the five children in
 * that order, and throws with the first missing ID. content and rootView hold the same root
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualedex.aquila.view.PINView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class PinEntryBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final PINView pinView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The root arrives twice, as rootView and as content, followed by the children in lookup
     * order.
     */
    private PinEntryBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull AppCompatImageButton appCompatImageButton, @NonNull ConstraintLayout constraintLayout, @NonNull PINView pINView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.content = linearLayout2;
        this.backButton = appCompatImageButton;
        this.headerLayout = constraintLayout;
        this.pinView = pINView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * The root is cast before the lookups, so a root of the wrong class fails with
     * ClassCastException before any child is searched. If the back button is missing, the
     * exception names pinEntryBack and no further lookups run.
     */
    @NonNull
    public static PinEntryBinding bind(@NonNull View rootView) {
        LinearLayout contentView = (LinearLayout) rootView;
        int id = ResourceIds.pinEntryBack;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ResourceIds.pinEntryHeader;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = ResourceIds.pinEntryPin;
                PINView pinView = (PINView) ViewBindings.findChildViewById(rootView, id);
                if (pinView != null) {
                    id = ResourceIds.pinEntryTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = ResourceIds.pinEntrySubtitle;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            return new PinEntryBinding(contentView, contentView, backButton, headerLayout, pinView, titleView, subtitleView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Nothing is attached during inflation. With attachToParent true, inflate calls parent.addView
     * itself before binding, so parent must not be null then.
     */
    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.pinEntry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same instance as content.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
