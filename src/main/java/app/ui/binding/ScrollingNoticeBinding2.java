/*
 * Binds a ScrollingNoticeLayout root that holds a content LinearLayout, a title and a message.
 * bind checks those three children in order and throws a NullPointerException naming the first one
 * missing. noticeLayout is not looked up: it is the root itself. inflate builds the layout,
 * optionally adds it to parent and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.qualedex.aquila.view.ScrollingNoticeLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/** Binding holding the views of a scrolling notice layout. */
public final class ScrollingNoticeBinding2 {
	private final ScrollingNoticeLayout root;
	public final LinearLayout contentLayout;
	/**
	 * Same object as root, because bind assigns the cast view to both.
	 */
	public final ScrollingNoticeLayout noticeLayout;
	public final TextView titleText;
	public final TextView messageText;

	private ScrollingNoticeBinding2(ScrollingNoticeLayout root, LinearLayout contentLayout, ScrollingNoticeLayout noticeLayout, TextView titleText, TextView messageText) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.noticeLayout = noticeLayout;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	public static ScrollingNoticeBinding2 bind(View view) {
		// Example trace: if the content layout is found but the title is not, id was set to
		// noticeTitle just before the failed lookup, and the throw names that resource.
		int id = ResourceIds.noticeContent;
		LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
		if (contentLayout != null) {
			// The root is cast only after the content child is found, so with no content child the
			// NullPointerException comes first, and a root of the wrong type throws
			// ClassCastException only on this line.
			ScrollingNoticeLayout noticeLayout = (ScrollingNoticeLayout) view;
			id = ResourceIds.noticeTitle;
			TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
			if (titleText != null) {
				id = ResourceIds.noticeMessage;
				TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
				if (messageText != null) {
					return new ScrollingNoticeBinding2((ScrollingNoticeLayout) view, contentLayout, noticeLayout, titleText, messageText);
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
	}

	/** Inflates the layout using the provided LayoutInflater. */
	public static ScrollingNoticeBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot false returns the notice layout itself, which bind must cast; parent only
		// provides layout params.
		View view = inflater.inflate(ResourceIds2.scrollingNoticeLayout, parent, false);
		if (attachToParent) {
			// parent must be non-null here; a missing child then throws after the view is already
			// in parent.
			parent.addView(view);
		}
		return bind(view);
	}

	/** Returns the root view. */
	public ScrollingNoticeLayout getRoot() {
		return root;
	}
}
