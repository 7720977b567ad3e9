/*
 * Binds a LinearLayout row with a label TextView and an AppCompatImageView icon, looked up in that
 * order; if either is absent, bind throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/** Binding holding the views of a text and image row layout. */
public final class TextImageRowBinding {
	private final LinearLayout root;
	public final TextView labelText;
	public final AppCompatImageView iconImage;

	private TextImageRowBinding(LinearLayout root, TextView labelText, AppCompatImageView iconImage) {
		this.root = root;
		this.labelText = labelText;
		this.iconImage = iconImage;
	}

	public static TextImageRowBinding bind(View view) {
		int id = ResourceIds.textImageLabel;
		// If the label is absent, id still holds textImageLabel and the icon is never searched.
		TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
		if (labelText != null) {
			id = ResourceIds.textImageIcon;
			// A plain ImageView under textImageIcon fails this cast with ClassCastException.
			AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
			if (iconImage != null) {
				// The root is cast to LinearLayout only after both children are found.
				return new TextImageRowBinding((LinearLayout) view, labelText, iconImage);
			}
		}

		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}
}
