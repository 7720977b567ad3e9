/*
 * Binds a LinearLayout holding a label TextView and an AppCompatImageView icon, checked in that
 * order; the first absent view ends bind with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/** Binding holding the views of a labeled image layout. */
public final class LabeledImageBinding {
	private final LinearLayout root;
	public final TextView labelText;
	public final AppCompatImageView iconImage;

	private LabeledImageBinding(LinearLayout root, TextView labelText, AppCompatImageView iconImage) {
		this.root = root;
		this.labelText = labelText;
		this.iconImage = iconImage;
	}

	public static LabeledImageBinding bind(View view) {
		int id = ResourceIds.labeledImageLabel;
		TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
		if (labelText != null) {
			id = ResourceIds.labeledImageIcon;
			// The cast requires an AppCompatImageView, so a plain ImageView under this ID throws
			// ClassCastException.
			AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
			if (iconImage != null) {
				// id is not read on this path; it matters only for the throw below, where it names
				// whichever lookup returned null.
				return new LabeledImageBinding((LinearLayout) view, labelText, iconImage);
			}
		}

		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}
}
