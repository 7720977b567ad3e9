/*
 * Binds a LinearLayout section that includes one rating group. inflate inflates the layout and
 * optionally attaches it, and bind finds the include by the ratingGroup id and binds it through
 * RatingGroupBinding.bind. getRoot and container return the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public final class SectionContainerBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final RatingGroupBinding sectionInclude;

  private SectionContainerBinding(LinearLayout rootView,
      RatingGroupBinding sectionInclude, LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.sectionInclude = sectionInclude;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SectionContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the inflated root comes back for bind; addView below handles
    // attaching and needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.layoutSectionContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SectionContainerBinding bind(View rootView) {
    int id;
    missingId: {
      View rootView_ = rootView;
      // This is the same id FiveFacesRowBinding uses for its include. If the include is absent,
      // the message names ratingGroup; if a row inside it is missing, RatingGroupBinding throws
      // with that row's id instead.
      id = ResourceIds.ratingGroup;
      View sectionInclude = ViewBindings.findChildViewById(rootView_, id);
      if (sectionInclude == null) {
        break missingId;
      }
      RatingGroupBinding binding_sectionInclude = RatingGroupBinding.bind(sectionInclude);

      return new SectionContainerBinding((LinearLayout) rootView, binding_sectionInclude,
          (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
