/*
 * Collects the four required children of a button row whose root is a ConstraintLayout and keeps
 * them as final fields. inflate builds the layout from its resource, optionally adds it to parent
 * and passes it to bind. bind checks each child in a fixed order and throws on the first one that
 * is absent, so a binding that is returned never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/** Binding holding the views of a button row layout. */
public final class ButtonRowBinding {
	/**
	 * The view passed to bind, cast to ConstraintLayout; a root of another type makes bind throw
	 * ClassCastException, but only after all four children were found.
	 */
	private final ConstraintLayout root;
	public final Button actionButton;
	public final View divider;
	public final TextView titleText;
	public final TextView detailText;

	private ButtonRowBinding(ConstraintLayout root, Button actionButton, View divider, TextView titleText, TextView detailText) {
		this.root = root;
		this.actionButton = actionButton;
		this.divider = divider;
		this.titleText = titleText;
		this.detailText = detailText;
	}

	public static ButtonRowBinding bind(View view) {
		// id is set before each lookup, so when a child is missing it still holds that child's ID;
		// for example, if the button and divider are found but the title is not, the final throw
		// names the resource behind buttonRowTitle.
		int id = ResourceIds.buttonRowAction;
		Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
		if (actionButton != null) {
			id = ResourceIds.divider;
			View divider = ViewBindings.findChildViewById(view, id);
			if (divider != null) {
				id = ResourceIds.buttonRowTitle;
				TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
				if (titleText != null) {
					id = ResourceIds.buttonRowDetail;
					TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
					if (detailText != null) {
						return new ButtonRowBinding((ConstraintLayout) view, actionButton, divider, titleText, detailText);
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}

	/** Inflates the layout using the provided LayoutInflater. */
	public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching lets parent supply layout params, and it
		// returns the layout's own root, which bind must receive for its root cast.
		View view = inflater.inflate(ResourceIds2.buttonRowLayout, parent, false);
		if (attachToParent) {
			// parent must be non-null when attachToParent is true; when it is false, parent may be
			// null.
			parent.addView(view);
		}
		return bind(view);
	}

	/** Returns the root view. */
	public ConstraintLayout getRoot() {
		return root;
	}
}
