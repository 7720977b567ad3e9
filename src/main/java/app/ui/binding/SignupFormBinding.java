/*
 * Binds the signup form layout, collecting three guidelines, two buttons, email and password
 * inputs with their layouts, a button row and four text views. inflate() creates the tree from
 * layoutSignupForm and calls bind(). bind() walks fourteen IDs in a fixed order, starting with the
 * start guideline and ending with the end guideline, and throws a NullPointerException naming the
 * first one that is absent. The root ConstraintLayout is held privately and returned by getRoot().
 * All fields are final and are assigned once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the signup form layout.
 */
public final class SignupFormBinding {
    public final LinearLayout buttonRow;

    public final Button forgotButton;

    public final Button submitButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    /**
     * Checked last in bind(), so it is searched only after all thirteen other views are found.
     */
    public final Guideline endGuideline;

    /**
     * The first ID bind() checks. A layout without it fails before anything else is searched.
     */
    public final Guideline startGuideline;

    public final Guideline topGuideline;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final TextView passwordLabel;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView footerText;

    private final ConstraintLayout root;

    /**
     * Private; it is reached only from bind(), once all fourteen views are non-null. The parameter
     * order mirrors the lookup order, which differs from the field declaration order. Adding a
     * view means updating both the parameter list and the call in bind().
     */
    private SignupFormBinding(
            ConstraintLayout root,
            Guideline startGuideline,
            Button submitButton,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            TextView titleText,
            TextView subtitleText,
            LinearLayout buttonRow,
            TextInputEditText passwordInput,
            TextInputLayout passwordLayout,
            TextView passwordLabel,
            Button forgotButton,
            TextView footerText,
            Guideline topGuideline,
            Guideline endGuideline) {
        this.root = root;
        this.startGuideline = startGuideline;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonRow = buttonRow;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.forgotButton = forgotButton;
        this.footerText = footerText;
        this.topGuideline = topGuideline;
        this.endGuideline = endGuideline;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each step writes the next ID into id and then searches rootView's children with
     * findChildViewById, which returns null when the ID is absent. Because of the nested ifs, the
     * first null ends the search and leaves id pointing at that view. A view found with the wrong
     * class throws ClassCastException at its typed assignment instead.
     */
    public static SignupFormBinding bind(View rootView) {
        int id = ResourceIds.signupStartGuideline;
        Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
        if (startGuideline != null) {
            id = ResourceIds.signupSubmitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = ResourceIds.signupEmailInput;
                TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                    id = ResourceIds.signupEmailLayout;
                    TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                    if (emailLayout != null) {
                        id = ResourceIds.signupTitle;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = ResourceIds.signupSubtitle;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = ResourceIds.signupButtonRow;
                                LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                                if (buttonRow != null) {
                                    id = ResourceIds.signupPasswordInput;
                                    TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                                    if (passwordInput != null) {
                                        id = ResourceIds.signupPasswordLayout;
                                        TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (passwordLayout != null) {
                                            id = ResourceIds.signupPasswordLabel;
                                            TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (passwordLabel != null) {
                                                id = ResourceIds.signupForgotButton;
                                                Button forgotButton = ViewBindings.findChildViewById(rootView, id);
                                                if (forgotButton != null) {
                                                    id = ResourceIds.signupFooter;
                                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                    if (footerText != null) {
                                                        id = ResourceIds.signupTopGuideline;
                                                        Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
                                                        if (topGuideline != null) {
                                                            id = ResourceIds.signupEndGuideline;
                                                            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                                                            if (endGuideline != null) {
                                                                // The root is cast only here, after every child
                                                                // lookup. A wrong root type therefore throws
                                                                // ClassCastException even when all the children
                                                                // exist.
                                                                return new SignupFormBinding((ConstraintLayout) rootView, startGuideline, submitButton, emailInput, emailLayout, titleText, subtitleText, buttonRow, passwordInput, passwordLayout, passwordLabel, forgotButton, footerText, topGuideline, endGuideline);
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
        // Reached only after a null lookup. For example, if the email input and layout are found
        // but the title is not, id equals signupTitle and the message appends its resource name.
        // An ID with no resource entry makes getResourceName throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static SignupFormBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the new view itself, which bind() needs as its
        // root. A non-null parent still supplies layout params.
        View view = inflater.inflate(LayoutIds.layoutSignupForm, parent, false);
        // The view is added before binding, so a bind failure leaves it in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
