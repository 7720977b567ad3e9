/*
 * Binds the tabbed pager screen: a header row with two icon-and-label pairs, a TabLayout, a bottom
 * bar and a ViewPager. inflate() creates the layout from layoutTabbedPager and passes the result
 * to bind(). bind() checks eight IDs in order and throws a NullPointerException naming the first
 * missing one. The single-argument inflate() uses no parent. Fields are final and are set only by
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * View binding for the tabbed ViewPager layout.
 */
public final class TabbedPagerBinding {
    public final LinearLayout bottomBar;

    public final ImageView firstIcon;

    public final TextView firstLabel;

    public final LinearLayout headerLayout;

    public final ImageView secondIcon;

    public final TextView secondLabel;

    /**
     * Looked up under the shared ResourceIds.tabLayout ID, not a tabbed-prefixed one.
     */
    public final TabLayout tabLayout;

    /**
     * Checked last, so a missing pager is reported only when all seven other views exist.
     */
    public final ViewPager viewPager;

    private final ConstraintLayout root;

    private TabbedPagerBinding(
            ConstraintLayout root,
            LinearLayout headerLayout,
            ImageView firstIcon,
            TextView firstLabel,
            ImageView secondIcon,
            TextView secondLabel,
            TabLayout tabLayout,
            LinearLayout bottomBar,
            ViewPager viewPager) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.tabLayout = tabLayout;
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is header, first icon, first label, second icon, second label, tabs, bottom
     * bar and pager. id is reassigned before each search, so a null result leaves it naming the
     * absent view. A found view of the wrong class throws ClassCastException at its typed
     * assignment.
     */
    public static TabbedPagerBinding bind(View rootView) {
        int id = ResourceIds.tabbedHeader;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ResourceIds.tabbedFirstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon != null) {
                id = ResourceIds.tabbedFirstLabel;
                TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                if (firstLabel != null) {
                    id = ResourceIds.tabbedSecondIcon;
                    ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                    if (secondIcon != null) {
                        id = ResourceIds.tabbedSecondLabel;
                        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                        if (secondLabel != null) {
                            id = ResourceIds.tabLayout;
                            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = ResourceIds.tabbedBottomBar;
                                LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                                if (bottomBar != null) {
                                    id = ResourceIds.viewPager;
                                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager != null) {
                                        // The root is cast to ConstraintLayout only after all
                                        // eight lookups succeed.
                                        return new TabbedPagerBinding((ConstraintLayout) rootView, headerLayout, firstIcon, firstLabel, secondIcon, secondLabel, tabLayout, bottomBar, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the header and first icon are found but the first label is absent, id
        // equals tabbedFirstLabel and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Uses a null parent and no attachment, so the root gets no layout params from a parent.
     */
    public static TabbedPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedPagerBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the new view rather than parent. addView
        // then attaches it when asked, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.layoutTabbedPager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
