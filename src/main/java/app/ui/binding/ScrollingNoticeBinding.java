/*
 * Binds or inflates a ScrollingNoticeLayout root whose only required child is a ListView. bind
 * throws with that ID's resource name when the list is missing, and inflate builds the view from
 * LayoutIds.scrollingNotice before binding it. noticeLayout and rootView refer to the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualedex.aquila.view.ScrollingNoticeLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollingNoticeBinding {
    @NonNull
    private final ScrollingNoticeLayout rootView;

    @NonNull
    public final ScrollingNoticeLayout noticeLayout;

    @NonNull
    public final ListView listView;

    private ScrollingNoticeBinding(@NonNull ScrollingNoticeLayout scrollingNoticeLayout, @NonNull ListView listView, @NonNull ScrollingNoticeLayout noticeLayout) {
        this.rootView = scrollingNoticeLayout;
        this.noticeLayout = noticeLayout;
        this.listView = listView;
    }

    /**
     * The root is cast only after the list is found, so a missing list is reported by name even
     * when the root class is wrong.
     */
    @NonNull
    public static ScrollingNoticeBinding bind(@NonNull View rootView) {
        int id = ResourceIds.noticeList;
        ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            ScrollingNoticeLayout layout = (ScrollingNoticeLayout) rootView;
            return new ScrollingNoticeBinding(layout, listView, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With attachToParent true, parent.addView is called before binding, so parent must not be
     * null then.
     */
    @NonNull
    public static ScrollingNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.scrollingNotice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ScrollingNoticeLayout getRoot() {
        return this.rootView;
    }
}
