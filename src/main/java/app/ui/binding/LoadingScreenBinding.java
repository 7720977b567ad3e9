package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIds2;

/**
 * View binding for a layout with a nested header, two frames, an image view, a progress bar,
 * an inner container and a nested toolbar.
 */
public final class LoadingScreenBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FormHeaderBinding header;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final RelativeCardBinding toolbar;

  @NonNull
  public final FormProgressBinding progress;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView textScrollingNotice;

  private LoadingScreenBinding(@NonNull ConstraintLayout root, @NonNull FormHeaderBinding header,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout loadingContainer, @NonNull RelativeCardBinding toolbar,
      @NonNull FormProgressBinding progress, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView textScrollingNotice) {
    this.root = root;
    this.header = header;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.loadingContainer = loadingContainer;
    this.toolbar = toolbar;
    this.progress = progress;
    this.coordinator = coordinator;
    this.textScrollingNotice = textScrollingNotice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates the layout without a parent and binds its child views.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @return A new LoadingScreenBinding instance with all child views bound
   */
  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds its child views.
   *
   * @param inflater The LayoutInflater to use for inflation
   * @param parent The parent ViewGroup that will contain this layout
   * @param attachToParent Whether to attach the inflated layout to the parent
   * @return A new LoadingScreenBinding instance with all child views bound
   */
  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(ResourceIds2.resH, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing View to a LoadingScreenBinding instance.
   *
   * @param rootView The root View of the layout
   * @return A LoadingScreenBinding instance with all child views bound
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static LoadingScreenBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    int id = ResourceIds.resT;
    missingId:
    {
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The header is bound before the later lookups. Anything FormHeaderBinding.bind throws
      // escapes before the views below are checked.
      FormHeaderBinding header = FormHeaderBinding.bind(headerView);

      id = ResourceIds.resLowerB2;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.resZ2;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = ResourceIds.resW3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.resLowerB7;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.resG7;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = ResourceIds.resAa;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The toolbar is found last. Its contents are left to RelativeCardBinding.bind.
      RelativeCardBinding toolbar = RelativeCardBinding.bind(toolbarView);

      id = com.qualedex.aquila.R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      FormProgressBinding progress = FormProgressBinding.bind(progressView);

      id = com.qualedex.aquila.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = com.qualedex.aquila.R.id.textScrollingNotice;
      TextView textScrollingNotice = ViewBindings.findChildViewById(rootView, id);
      if (textScrollingNotice == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root other than a ConstraintLayout
      // throws ClassCastException here.
      return new LoadingScreenBinding((ConstraintLayout) rootView, header, contentFrame,
          overlayFrame, imageView, progressBar, loadingContainer, toolbar, progress, coordinator,
          textScrollingNotice);
    }

    // Missing field (indicates layout mismatch):
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
