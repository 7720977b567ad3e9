/*
 * Wraps a LinearLayout whose only required child is an included section. bind finds that child,
 * delegates its inner lookups to FacesBinding.bind and returns a binding whose container and root
 * are both the view passed in. inflate creates the layout, optionally adds it to parent and binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/** Binding holding a container with one included section. */
public final class IncludeContainerBinding {
	private final LinearLayout root;
	/**
	 * Built by FacesBinding.bind from the child at includedSection; any exception from that call
	 * propagates out of this bind.
	 */
	public final FacesBinding includedSection;
	/**
	 * Same object as root, not a separate child.
	 */
	public final LinearLayout container;

	private IncludeContainerBinding(LinearLayout root, FacesBinding includedSection, LinearLayout container) {
		this.root = root;
		this.includedSection = includedSection;
		this.container = container;
	}

	public static IncludeContainerBinding bind(View view) {
		int id = ResourceIds.includedSection;
		View includedSectionView = ViewBindings.findChildViewById(view, id);
		// With only one ID checked, this is the only throw in this method; the message names
		// includedSection's resource.
		if (includedSectionView == null) {
			throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
		}
		FacesBinding includedSection = FacesBinding.bind(includedSectionView);
		return new IncludeContainerBinding((LinearLayout) view, includedSection, (LinearLayout) view);
	}

	/** Inflates the layout using the provided LayoutInflater. */
	public static IncludeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so the returned view is the container itself, which bind casts
		// to LinearLayout.
		View view = inflater.inflate(ResourceIds2.includeContainerLayout, parent, false);
		if (attachToParent) {
			// parent must be non-null when attachToParent is true.
			parent.addView(view);
		}
		return bind(view);
	}

	/** Returns the root view. */
	public LinearLayout getRoot() {
		return root;
	}
}
