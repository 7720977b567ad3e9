/*
 * Binds a ConstraintLayout form containing a header, separators, a scroll container, two
 * guidelines, an ExpandableListView and a Spinner with its holder to thirteen typed fields.
 * inflate builds the tree from ResourceIds2.expandable_list_form and hands its root to bind. bind
 * resolves every child by ID in a fixed sequence, throwing NullPointerException at the first
 * missing one, and casts the root last. The header IDs and content_separator are the same ones
 * FormLayoutBinding looks up, so both layouts must define them under those names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class ExpandableListFormBinding {

    /**
     * Private and exposed only through getRoot; unlike some bindings here, no public field repeats
     * it.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final View dividerView;
    public final TextView titleText;
    public final View topSeparator;
    public final View bottomSeparator;
    public final ScrollView scrollContainer;
    /**
     * Filled from the content_separator ID rather than from an ID matching its own name.
     */
    public final View footerSeparator;
    /**
     * Guideline children are found by ID like other views; the ID start_guideline feeds this field
     * and end_guideline feeds endGuideline.
     */
    public final Guideline startGuideline;
    public final ExpandableListView expandableList;
    public final Guideline endGuideline;
    public final Spinner categorySpinner;
    /**
     * Filled from spinner_container, the holder that wraps categorySpinner.
     */
    public final LinearLayout footerLayout;

    /**
     * Arguments are assigned by position, so swapping two of the same type here or in bind would
     * silently bind the wrong views.
     */
    private ExpandableListFormBinding(ConstraintLayout rootView,
                                      LinearLayout headerLayout,
                                      ImageView iconImage,
                                      View dividerView,
                                      TextView titleText,
                                      View topSeparator,
                                      View bottomSeparator,
                                      ScrollView scrollContainer,
                                      View footerSeparator,
                                      Guideline startGuideline,
                                      ExpandableListView expandableList,
                                      Guideline endGuideline,
                                      Spinner categorySpinner,
                                      LinearLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.topSeparator = topSeparator;
        this.bottomSeparator = bottomSeparator;
        this.scrollContainer = scrollContainer;
        this.footerSeparator = footerSeparator;
        this.startGuideline = startGuideline;
        this.expandableList = expandableList;
        this.endGuideline = endGuideline;
        this.categorySpinner = categorySpinner;
        this.footerLayout = footerLayout;
    }

    /**
     * Thirteen lookups run in declaration order from header_holder to spinner_container. Each one
     * throws NullPointerException carrying the resource name of the ID being searched; for
     * example, a layout missing only end_guideline fails after ten children were found. fieldId is
     * reassigned before every search so the message matches the failing ID.
     */
    public static ExpandableListFormBinding bind(View view) {
        int fieldId = ResourceIds.header_holder;
        final LinearLayout header_holder = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (header_holder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.header_icon;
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
        fieldId = ResourceIds.top_separator;
        final View top_separator = ViewBindings.findChildViewById(view, fieldId);
        if (top_separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.bottom_separator;
        final View bottom_separator = ViewBindings.findChildViewById(view, fieldId);
        if (bottom_separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.scroll_container;
        final ScrollView scroll_container = (ScrollView) ViewBindings.findChildViewById(view, fieldId);
        if (scroll_container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.content_separator;
        final View footer_separator = ViewBindings.findChildViewById(view, fieldId);
        if (footer_separator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.start_guideline;
        // A view found under start_guideline that is not a Guideline throws ClassCastException
        // here, before the null check.
        final Guideline left_guideline = (Guideline) ViewBindings.findChildViewById(view, fieldId);
        if (left_guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.expandable_list;
        final ExpandableListView list_expandable = (ExpandableListView) ViewBindings.findChildViewById(view, fieldId);
        if (list_expandable == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.end_guideline;
        final Guideline right_guideline = (Guideline) ViewBindings.findChildViewById(view, fieldId);
        if (right_guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.category_spinner;
        final Spinner spinner_category = (Spinner) ViewBindings.findChildViewById(view, fieldId);
        if (spinner_category == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.spinner_container;
        final LinearLayout spinner_container = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (spinner_container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // The root is cast only after every child was found, so a root of the wrong type surfaces
        // as ClassCastException only once all lookups pass.
        return new ExpandableListFormBinding((ConstraintLayout) view,
                header_holder,
                icon,
                divider,
                text_title,
                top_separator,
                bottom_separator,
                scroll_container,
                footer_separator,
                left_guideline,
                list_expandable,
                right_guideline,
                spinner_category,
                spinner_container);
    }

    /**
     * Inflates detached so parent supplies layout parameters, then attaches only on request;
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    public static ExpandableListFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.expandable_list_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
