/*
 * Binds a row with a title, an icon and a subtitle under a LinearLayout root. bind searches for
 * them in that order and throws a NullPointerException naming the first one missing; otherwise all
 * three, plus the root, are stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/** Binding holding the views of an image row layout. */
public final class ImageRowBinding2 {
	private final LinearLayout root;
	public final TextView titleText;
	public final ImageView iconImage;
	public final TextView subtitleText;
	/**
	 * Refers to the same LinearLayout as root, because bind passes the root view for both.
	 */
	public final LinearLayout container;

	private ImageRowBinding2(LinearLayout root, TextView titleText, ImageView iconImage, TextView subtitleText, LinearLayout container) {
		this.root = root;
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.subtitleText = subtitleText;
		this.container = container;
	}

	public static ImageRowBinding2 bind(View view) {
		// id tracks the current lookup; if the title is found but the icon is not, the throw names
		// imageRowIcon's resource.
		int id = ResourceIds.imageRowTitle;
		TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
		if (titleText != null) {
			id = ResourceIds.imageRowIcon;
			ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
			if (iconImage != null) {
				id = ResourceIds.imageRowSubtitle;
				TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
				if (subtitleText != null) {
					// The root is cast once per argument; a non-LinearLayout root throws
					// ClassCastException only after all three children were found.
					return new ImageRowBinding2((LinearLayout) view, titleText, iconImage, subtitleText, (LinearLayout) view);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}
}
