/*
 * Holds typed references to the login form's views: an input field and its layout, a container, a
 * button row, a progress bar and eight label TextViews. inflate() builds the layout from
 * layoutLoginForm, using the parent only for layout params, optionally attaches it, and then calls
 * bind(). bind() performs thirteen lookups in a fixed order. It returns a fully populated instance
 * only when every view is found, and otherwise throws a NullPointerException naming the first
 * missing ID. Every field is final and is set once through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the login form layout.
 */
public final class LoginFormBinding {
    public final LinearLayout buttonRow;

    public final RelativeLayout container;

    public final ProgressBar progressBar;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    /**
     * labelText1 to labelText8 map in order to loginLabel1 through loginLabel8. They are checked
     * one after another, so the error names the lowest-numbered missing label.
     */
    public final TextView labelText1;

    public final TextView labelText2;

    public final TextView labelText3;

    public final TextView labelText4;

    public final TextView labelText5;

    public final TextView labelText6;

    public final TextView labelText7;

    public final TextView labelText8;

    private final ConstraintLayout root;

    /**
     * Private; only bind() calls it, after checking that every argument is non-null. The
     * parameters follow the lookup order.
     */
    private LoginFormBinding(
            ConstraintLayout root,
            TextInputEditText inputField,
            TextInputLayout inputLayout,
            RelativeLayout container,
            LinearLayout buttonRow,
            ProgressBar progressBar,
            TextView labelText1,
            TextView labelText2,
            TextView labelText3,
            TextView labelText4,
            TextView labelText5,
            TextView labelText6,
            TextView labelText7,
            TextView labelText8) {
        this.root = root;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.container = container;
        this.buttonRow = buttonRow;
        this.progressBar = progressBar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * findChildViewById returns null for an absent ID, and each if guards one lookup. Because of
     * the nesting, later IDs are never searched once one is missing. The generic result is cast to
     * the local's declared type, so an ID bound to a view of another class throws
     * ClassCastException at that assignment.
     */
    public static LoginFormBinding bind(View rootView) {
        int id = ResourceIds.loginInput;
        TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField != null) {
            id = ResourceIds.loginInputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = ResourceIds.loginContainer;
                RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = ResourceIds.loginButtonRow;
                    LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                    if (buttonRow != null) {
                        id = ResourceIds.loginProgress;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = ResourceIds.loginLabel1;
                            TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
                            if (labelText1 != null) {
                                id = ResourceIds.loginLabel2;
                                TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
                                if (labelText2 != null) {
                                    id = ResourceIds.loginLabel3;
                                    TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
                                    if (labelText3 != null) {
                                        id = ResourceIds.loginLabel4;
                                        TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
                                        if (labelText4 != null) {
                                            id = ResourceIds.loginLabel5;
                                            TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
                                            if (labelText5 != null) {
                                                id = ResourceIds.loginLabel6;
                                                TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
                                                if (labelText6 != null) {
                                                    id = ResourceIds.loginLabel7;
                                                    TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
                                                    if (labelText7 != null) {
                                                        id = ResourceIds.loginLabel8;
                                                        TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelText8 != null) {
                                                            // The root cast happens only after all thirteen
                                                            // views are found. A root that is not a
                                                            // ConstraintLayout throws ClassCastException here.
                                                            return new LoginFormBinding((ConstraintLayout) rootView, inputField, inputLayout, container, buttonRow, progressBar, labelText1, labelText2, labelText3, labelText4, labelText5, labelText6, labelText7, labelText8);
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
        // id still holds the last ID assigned, which is the one whose lookup returned null. For
        // example, if labels 1 to 4 are found and label 5 is not, the message names the
        // loginLabel5 resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    public static LoginFormBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the inflater returns the inflated view itself rather than
        // the parent. bind() needs that view as its root.
        View view = inflater.inflate(LayoutIds.layoutLoginForm, parent, false);
        // The view is added before bind(), so if bind() throws, the view stays attached to parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
