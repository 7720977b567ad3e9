/*
 * Binds a RelativeLayout holding a title, a subtitle and a SingleDateAndTimePicker to typed
 * fields. inflate builds the tree from ResourceIds2.date_time_picker and passes the root to bind.
 * bind finds the three children in order and throws at the first one missing, so the returned
 * object never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public final class DateTimePickerBinding {

    private final RelativeLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Filled with the root itself, so it is the same object that getRoot returns.
     */
    public final RelativeLayout container;
    public final SingleDateAndTimePicker dateTimePicker;

    private DateTimePickerBinding(RelativeLayout rootView,
                                  TextView titleText,
                                  TextView subtitleText,
                                  RelativeLayout container,
                                  SingleDateAndTimePicker dateTimePicker) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.dateTimePicker = dateTimePicker;
    }

    /**
     * Lookups run title, subtitle, then picker, and the first null one throws NullPointerException
     * naming its resource. A missing date_time_picker is therefore reported only after both text
     * views were found.
     */
    public static DateTimePickerBinding bind(View view) {
        int fieldId = ResourceIds.date_picker_title;
        final TextView text_title = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (text_title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.date_picker_subtitle;
        final TextView text_subtitle = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (text_subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // This cast sits between lookups, so a root that is a ViewGroup but not a RelativeLayout
        // throws ClassCastException before the picker is searched.
        final RelativeLayout container = (RelativeLayout) view;
        fieldId = ResourceIds.date_time_picker;
        final SingleDateAndTimePicker picker_date_time = (SingleDateAndTimePicker) ViewBindings.findChildViewById(view, fieldId);
        if (picker_date_time == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        return new DateTimePickerBinding((RelativeLayout) view,
                text_title,
                text_subtitle,
                container,
                picker_date_time);
    }

    /**
     * The root is inflated detached and added to parent only when attachToParent is true; passing
     * true with a null parent throws NullPointerException at addView.
     */
    public static DateTimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.date_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
