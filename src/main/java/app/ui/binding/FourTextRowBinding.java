/*
 * Holds the four TextViews of a row with a LinearLayout root. bind fetches them in order, first to
 * fourth, and throws a NullPointerException naming the first one not found; otherwise it builds
 * the binding. inflate creates the layout, optionally adds it to parent and then binds it, so
 * every field is non-null once a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/** Binding holding the views of a row with four texts. */
public final class FourTextRowBinding {
	/**
	 * The view given to bind, cast to LinearLayout; any other root type fails with
	 * ClassCastException once all four texts are found.
	 */
	private final LinearLayout root;
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	public final TextView fourthText;

	private FourTextRowBinding(LinearLayout root, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
		this.root = root;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
	}

	public static FourTextRowBinding bind(View view) {
		// Each lookup first stores its ID in id, and the throw after the nested checks reads id;
		// with the first and second texts present and the third absent, the message reports the
		// resource behind fourTextRowThird.
		int id = ResourceIds.fourTextRowFirst;
		TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
		if (firstText != null) {
			id = ResourceIds.fourTextRowSecond;
			TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
			if (secondText != null) {
				id = ResourceIds.fourTextRowThird;
				TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
				if (thirdText != null) {
					id = ResourceIds.fourTextRowFourth;
					TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
					if (fourthText != null) {
						return new FourTextRowBinding((LinearLayout) view, firstText, secondText, thirdText, fourthText);
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}

	/** Inflates the layout using the provided LayoutInflater. */
	public static FourTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so that inflate returns the row itself rather than parent; bind
		// needs the row to cast it to LinearLayout.
		View view = inflater.inflate(ResourceIds2.fourTextRowLayout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		// bind runs after addView, so a missing child throws after the row has already been added
		// to parent.
		return bind(view);
	}

	/** Returns the root view. */
	public LinearLayout getRoot() {
		return root;
	}
}
