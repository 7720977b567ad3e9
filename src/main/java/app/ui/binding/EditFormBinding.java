/*
 * Holds typed references to every view in the edit form layout. It can be built in two ways:
 * inflate() creates the layout and hands it to bind(), or bind() is given a view tree that already
 * exists. bind() looks up fourteen child IDs in a fixed order, stops at the first one that is
 * absent, and throws a NullPointerException that reports that ID by its resource name. The header
 * is wrapped in its own IconTextBinding. The root ConstraintLayout is stored as both root and
 * contentLayout, so both fields point to one view. All fields are final and are set once by the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the edit form layout.
 */
public final class EditFormBinding {
    public final Button cancelButton;

    /**
     * This is the same object as root, because bind() passes the cast root view for both
     * constructor parameters. A change made through either field affects one view.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Built by IconTextBinding.bind from the view found under editFormHeader, before any other
     * child is looked up.
     */
    public final IconTextBinding headerBinding;

    public final Button saveButton;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView nameLabel;

    public final TextView emailLabel;

    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;

    public final TextView errorText;

    public final TextInputLayout passwordLayout;

    public final TextInputLayout emailLayout;

    /**
     * Found under the shared ResourceIds.separator ID rather than an editForm-prefixed one;
     * WebPageBinding looks up the same ID.
     */
    public final View separator;

    public final View firstDivider;

    private final ConstraintLayout root;

    /**
     * Private, so instances come only from bind(), which calls it after every lookup has returned
     * non-null. The parameters follow bind()'s lookup order, not the field declaration order, so
     * adding a view means updating both the parameter list and the call in bind().
     */
    private EditFormBinding(
            ConstraintLayout root,
            IconTextBinding headerBinding,
            TextView firstText,
            TextView secondText,
            View firstDivider,
            TextInputEditText nameInput,
            TextView nameLabel,
            View separator,
            Button saveButton,
            TextInputEditText emailInput,
            Button cancelButton,
            TextView emailLabel,
            TextInputLayout emailLayout,
            TextView errorText,
            TextInputLayout passwordLayout,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstDivider = firstDivider;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.separator = separator;
        this.saveButton = saveButton;
        this.emailInput = emailInput;
        this.cancelButton = cancelButton;
        this.emailLabel = emailLabel;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.passwordLayout = passwordLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the layout root, which is the same instance as contentLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup first writes its ID into the shared local id and then searches. When a search
     * returns null, the nested ifs fall through to the end with id still naming that view.
     * findChildViewById searches the children of rootView and returns null when nothing matches.
     * The generic result is cast to the local's declared type, so an ID bound to a view of another
     * class throws ClassCastException at that assignment.
     */
    public static EditFormBinding bind(View rootView) {
        int id = ResourceIds.editFormHeader;
        // The header is fetched as a plain View and wrapped at once. Any exception thrown by
        // IconTextBinding.bind propagates out of this method before the remaining thirteen IDs are
        // checked.
        View headerRoot = ViewBindings.findChildViewById(rootView, id);
        if (headerRoot != null) {
            IconTextBinding headerBinding = IconTextBinding.bind(headerRoot);
            id = ResourceIds.editFormFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = ResourceIds.editFormSecondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = ResourceIds.editFormDivider;
                    View firstDivider = ViewBindings.findChildViewById(rootView, id);
                    if (firstDivider != null) {
                        id = ResourceIds.editFormNameInput;
                        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
                        if (nameInput != null) {
                            id = ResourceIds.editFormNameLabel;
                            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
                            if (nameLabel != null) {
                                id = ResourceIds.separator;
                                View separator = ViewBindings.findChildViewById(rootView, id);
                                if (separator != null) {
                                    id = ResourceIds.editFormSaveButton;
                                    Button saveButton = ViewBindings.findChildViewById(rootView, id);
                                    if (saveButton != null) {
                                        id = ResourceIds.editFormEmailInput;
                                        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
                                        if (emailInput != null) {
                                            id = ResourceIds.editFormCancelButton;
                                            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                                            if (cancelButton != null) {
                                                id = ResourceIds.editFormEmailLabel;
                                                TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (emailLabel != null) {
                                                    id = ResourceIds.editFormEmailLayout;
                                                    TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (emailLayout != null) {
                                                        id = ResourceIds.editFormErrorText;
                                                        TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                                        if (errorText != null) {
                                                            id = ResourceIds.editFormPasswordLayout;
                                                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (passwordLayout != null) {
                                                                // The root is cast only after all fourteen lookups
                                                                // succeed. A root that is not a ConstraintLayout
                                                                // therefore throws ClassCastException rather than
                                                                // the missing-view error.
                                                                ConstraintLayout contentRoot = (ConstraintLayout) rootView;
                                                                return new EditFormBinding(contentRoot, headerBinding, firstText, secondText, firstDivider, nameInput, nameLabel, separator, saveButton, emailInput, cancelButton, emailLabel, emailLayout, errorText, passwordLayout, contentRoot);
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
        // Reached only when a lookup returned null. getResourceName turns the stored int into a
        // package:type/entry string. For example, if every view up to the separator is found but
        // the save button is not, id equals editFormSaveButton and the message ends with that
        // resource's name. An ID with no resource entry makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because parent.addView is called
     * otherwise.
     */
    public static EditFormBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the new view itself, which bind() needs as
        // its root. A non-null parent still lets the inflater build matching layout params without
        // adding the view.
        View view = inflater.inflate(LayoutIds.layoutEditForm, parent, false);
        // The view is attached before bind() runs. If a required child is missing, the exception
        // is thrown after the view is already in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
