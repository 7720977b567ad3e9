/*
 * Binds a ConstraintLayout holding a header with title and subtitle, a VideoView and a FrameLayout
 * overlay holder to typed fields. inflate builds the tree from ResourceIds2.video_player and hands
 * its root to bind. bind resolves the five children in order and throws at the first missing ID,
 * then casts the root when constructing the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class VideoPlayerBinding {

    /**
     * Private and exposed only through getRoot; no public field repeats it.
     */
    private final ConstraintLayout rootView;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final VideoView videoView;
    /**
     * Filled from overlay_holder; it is required by bind even if nothing is placed in it.
     */
    public final FrameLayout overlayContainer;

    private VideoPlayerBinding(ConstraintLayout rootView,
                               LinearLayout headerLayout,
                               TextView titleText,
                               TextView subtitleText,
                               VideoView videoView,
                               FrameLayout overlayContainer) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.videoView = videoView;
        this.overlayContainer = overlayContainer;
    }

    /**
     * Lookups run video_header_holder, video_title, video_subtitle, video_view, overlay_holder.
     * Each null result throws NullPointerException with the resource name in fieldId, so a layout
     * lacking only overlay_holder fails after four children were found.
     */
    public static VideoPlayerBinding bind(View view) {
        int fieldId = ResourceIds.video_header_holder;
        final LinearLayout video_header_holder = (LinearLayout) ViewBindings.findChildViewById(view, fieldId);
        if (video_header_holder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.video_title;
        final TextView video_text_title = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (video_text_title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.video_subtitle;
        final TextView video_text_subtitle = (TextView) ViewBindings.findChildViewById(view, fieldId);
        if (video_text_subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.video_view;
        final VideoView video = (VideoView) ViewBindings.findChildViewById(view, fieldId);
        if (video == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        fieldId = ResourceIds.overlay_holder;
        final FrameLayout overlay_holder = (FrameLayout) ViewBindings.findChildViewById(view, fieldId);
        if (overlay_holder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(fieldId)));
        }
        // The root cast runs after every child was found, so a root that is not a ConstraintLayout
        // fails last, with ClassCastException.
        return new VideoPlayerBinding((ConstraintLayout) view,
                video_header_holder,
                video_text_title,
                video_text_subtitle,
                video,
                overlay_holder);
    }

    /**
     * The root is inflated detached so parent only supplies layout parameters, then added when
     * attachToParent is true; true with a null parent throws NullPointerException at addView.
     */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ResourceIds2.video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
