/*
 * Binds a ConstraintLayout form with a header icon, divider and title, eight row LinearLayouts,
 * one row separator and two guidelines to typed fields. inflate builds the tree from
 * ResourceIds2.form_layout and passes the root to bind. bind searches the fifteen children in
 * fixed order and throws at the first missing ID. The header IDs and content_separator are shared
 * with ExpandableListFormBinding, so a layout change under one name affects both bindings'
 * expectations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class FormLayoutBinding {

    /**
     * Private; only getRoot returns it, and no public field duplicates it.
     */
    private final ConstraintLayout rootView;
    public final ImageView logoImage;
    public final View headerDivider;
    public final TextView titleText;
    /**
     * row1Layout to row8Layout are filled from first_row through eighth_row in that order.
     */
    public final LinearLayout row1Layout;
    /**
     * Filled from the content_separator ID.
     */
    public final View row1Divider;
    public final LinearLayout row2Layout;
    public final LinearLayout row3Layout;
    public final LinearLayout row4Layout;
    public final LinearLayout row5Layout;
    public final LinearLayout row6Layout;
    public final LinearLayout row7Layout;
    public final LinearLayout row8Layout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    /**
     * Fields are assigned by argument position; since nine of the arguments share LinearLayout or
     * View types, a reordering compiles but binds the wrong rows.
     */
    private FormLayoutBinding(ConstraintLayout rootView,
                              ImageView logoImage,
                              View headerDivider,
                              TextView titleText,
                              LinearLayout row1Layout,
                              View row1Divider,
                              LinearLayout row2Layout,
                              LinearLayout row3Layout,
                              LinearLayout row4Layout,
                              LinearLayout row5Layout,
                              LinearLayout row6Layout,
                              LinearLayout row7Layout,
                              LinearLayout row8Layout,
                              Guideline startGuideline,
                              Guideline endGuideline) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.row1Layout = row1Layout;
        this.row1Divider = row1Divider;
        this.row2Layout = row2Layout;
        this.row3Layout = row3Layout;
        this.row4Layout = row4Layout;
        this.row5Layout = row5Layout;
        this.row6Layout = row6Layout;
        this.row7Layout = row7Layout;
        this.row8Layout = row8Layout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    /**
     * Lookups run header_icon, header_divider, header_title, first_row, content_separator, then
     * second_row to eighth_row, then both guidelines. Each null result throws NullPointerException
     * naming the ID in fieldId at that moment. For example, a layout lacking sixth_row fails after
     * eight children were found.
     */
    public static FormLayoutBinding bind(View view) {
        int fieldId = ResourceIds.header_icon;
        final ImageView icon = (ImageView) ViewBindings.findChildViewById(view, fieldId);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.header_divider;
        final View divider = ViewBindings.findChildViewById(view, fieldId);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.header_title;
        final TextView text_title = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (text_title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.first_row;
        // The local variables' names do not follow the fields they fill; only the constructor
        // argument order decides placement. The view from first_row goes to row1Layout, the view
        // from content_separator goes to row1Divider, and the view from eighth_row goes to
        // row8Layout.
        final LinearLayout inputLayout_username = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_username == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.content_separator;
        final View separator_username_password = ViewBindings.findChildViewById(view, fieldId);
        if (separator_username_password == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.second_row;
        final LinearLayout inputLayout_password = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_password == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.third_row;
        final LinearLayout inputLayout_password_confirmation = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_password_confirmation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.fourth_row;
        final LinearLayout inputLayout_current_password = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_current_password == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.fifth_row;
        final LinearLayout inputLayout_new_password = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_new_password == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.sixth_row;
        final LinearLayout inputLayout_confirm_password = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_confirm_password == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.seventh_row;
        final LinearLayout inputLayout_site = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_site == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.eighth_row;
        final LinearLayout inputLayout_password_confirmation_two = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (inputLayout_password_confirmation_two == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.start_guideline;
        // A view under start_guideline that is not a Guideline throws ClassCastException before
        // this null check.
        final Guideline left_guideline = (Guideline) ViewBindings.findChildViewById(view, fieldId);
        if (left_guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.end_guideline;
        final Guideline right_guideline = (Guideline) ViewBindings.findChildViewById(view, fieldId);
        if (right_guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // The root is cast last, so a non-ConstraintLayout root surfaces only after all fifteen
        // children were found.
        return new FormLayoutBinding((ConstraintLayout) view,
                icon,
                divider,
                text_title,
                inputLayout_username,
                separator_username_password,
                inputLayout_password,
                inputLayout_password_confirmation,
                inputLayout_current_password,
                inputLayout_new_password,
                inputLayout_confirm_password,
                inputLayout_site,
                inputLayout_password_confirmation_two,
                left_guideline,
                right_guideline);
    }

    /**
     * The root is inflated without attaching, so parent only provides layout parameters, and it is
     * added when attachToParent is true; true with a null parent throws NullPointerException at
     * addView.
     */
    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}
