/*
 * Binds a details screen whose root is a ScrollView: a content LinearLayout, header and logo
 * images, a title, a divider, an action button, status and detail texts, a StudyDetailsView and a
 * footer text. bind searches for them in that order, storing each ID in id before its lookup, and
 * throws a NullPointerException naming the first absent view. The root is cast to ScrollView only
 * once every child is present. inflate creates the layout, optionally adds it to parent and binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.controller.login.nopii.StudyDetailsView;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/** Binding holding the views of the scrolling study details layout. */
public final class StudyDetailsScrollBinding {
	/**
	 * The view passed to bind; a root that is not a ScrollView throws ClassCastException only
	 * after all ten lookups succeed.
	 */
	private final ScrollView root;
	public final LinearLayout contentLayout;
	public final ImageView headerImage;
	public final TextView titleText;
	public final ImageView logoImage;
	/**
	 * Found under ResourceIds.divider, the same ID constant ButtonRowBinding uses for its divider,
	 * and kept as plain View without a cast.
	 */
	public final View divider;
	public final Button actionButton;
	public final TextView statusText;
	public final TextView detailText;
	/**
	 * Looked up and cast like the built-in widgets; a view of another type under studyDetailsView
	 * throws ClassCastException before its null check.
	 */
	public final StudyDetailsView studyDetails;
	public final TextView footerText;

	private StudyDetailsScrollBinding(ScrollView root, LinearLayout contentLayout, ImageView headerImage, TextView titleText, ImageView logoImage, View divider, Button actionButton, TextView statusText, TextView detailText, StudyDetailsView studyDetails, TextView footerText) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.headerImage = headerImage;
		this.titleText = titleText;
		this.logoImage = logoImage;
		this.divider = divider;
		this.actionButton = actionButton;
		this.statusText = statusText;
		this.detailText = detailText;
		this.studyDetails = studyDetails;
		this.footerText = footerText;
	}

	public static StudyDetailsScrollBinding bind(View view) {
		// Example trace: with the content layout, header image and title found but no logo, id
		// holds studyDetailsLogo when the chain stops, and the throw reports that resource's name.
		int id = ResourceIds.studyDetailsContent;
		LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
		if (contentLayout != null) {
			id = ResourceIds.studyDetailsHeaderImage;
			ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, id);
			if (headerImage != null) {
				id = ResourceIds.studyDetailsTitle;
				TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
				if (titleText != null) {
					id = ResourceIds.studyDetailsLogo;
					ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
					if (logoImage != null) {
						// A shared ID works here because the search runs only among this root's
						// descendants.
						id = ResourceIds.divider;
						View divider = ViewBindings.findChildViewById(view, id);
						if (divider != null) {
							id = ResourceIds.studyDetailsAction;
							// Cast to Button, so another view type under studyDetailsAction throws
							// ClassCastException instead of failing the null check.
							Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
							if (actionButton != null) {
								id = ResourceIds.studyDetailsStatus;
								TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
								if (statusText != null) {
									id = ResourceIds.studyDetailsDetail;
									TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
									if (detailText != null) {
										id = ResourceIds.studyDetailsView;
										// If this lookup fails, the footer is never searched, and
										// the error names studyDetailsView even when the footer is
										// absent as well.
										StudyDetailsView studyDetails = (StudyDetailsView) ViewBindings.findChildViewById(view, id);
										if (studyDetails != null) {
											id = ResourceIds.studyDetailsFooter;
											TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
											if (footerText != null) {
												return new StudyDetailsScrollBinding((ScrollView) view, contentLayout, headerImage, titleText, logoImage, divider, actionButton, statusText, detailText, studyDetails, footerText);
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

		// Reached only after some lookup returned null; id then holds that lookup's ID, because
		// each one is assigned just before its search.
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}

	/** Inflates the layout using the provided LayoutInflater. */
	public static StudyDetailsScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot false returns the ScrollView itself rather than parent, so bind can cast
		// it.
		View view = inflater.inflate(ResourceIds2.studyDetailsScrollLayout, parent, false);
		if (attachToParent) {
			// parent must be non-null when attachToParent is true.
			parent.addView(view);
		}
		// The view is already in parent when bind runs, so a missing child throws after it has
		// been attached.
		return bind(view);
	}

	/** Returns the root view. */
	public ScrollView getRoot() {
		return root;
	}
}
