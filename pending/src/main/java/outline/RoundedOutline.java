package outline;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the view to a rounded-rect outline when the shape allows it; otherwise shouldUseFallback
 * reports true and the view is redrawn without outline clipping.
 */
class RoundedOutline extends OutlineStrategy {

  private boolean outlineApplied = false;

  /**
   * Read by the provider each time getOutline runs, so it must be set before invalidateOutline is
   * called.
   */
  private float cornerRadius = 0f;

  /** The bounds the outline is set to: the shape's bounds, extended past one edge by applyTo. */
  private final RectF outlineBounds = new RectF();

  RoundedOutline(View view) {
    // The provider is installed once and reads fields at call time, so later applyTo results are
    // picked up without reinstalling it.
    applyOutlineProvider(view);
  }

  /**
   * Compute the corner radius based on the shape model and bounds.
   * Returns 0 if either the shape model or bounds are not available.
   */
  private float computeRadius() {
    if (shapeModel == null || bounds == null) {
      return 0f;
    }
    return shapeModel.cornerSize.getSize(bounds);
  }

  /**
   * Assign an outline provider to handle custom outlines for dynamic shapes.
   */
  private void applyOutlineProvider(View view) {
    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        if (shapeModel == null || bounds.isEmpty()) {
          return;
        }

        // Bounds are truncated to int while the radius stays float, e.g. a left edge of 10.7
        // becomes 10.
        outline.setRoundRect((int) outlineBounds.left, (int) outlineBounds.top, (int) outlineBounds.right, (int) outlineBounds.bottom, cornerRadius);
      }
    });
  }

  private boolean isRectShape() {
    return !bounds.isEmpty()
      && shapeModel != null
      && shapeModel.isRect(bounds);
  }

  /**
   * Extends the bounds past one edge when exactly that edge's two corners are rounded,
   * so the outline clips only the rounded side.
   */
  private boolean applyEdgeTreatment() {
    // Extends outlineBounds, which applyTo resets to bounds first, so bounds stay as they are.
    if (bounds.isEmpty() || shapeModel == null) {
      return false;
    }
    if (edgeTreatmentsEnabled && !shapeModel.isRect(bounds) && hasEdgeTreatments(shapeModel)) {
      float edgeRightSize = shapeModel.getRightEdgeSize().getSize(bounds);
      float edgeLeftSize = shapeModel.getLeftEdgeSize().getSize(bounds);
      float edgeTopSize = shapeModel.getTopEdgeSize().getSize(bounds);
      float edgeBottomSize = shapeModel.getBottomEdgeSize().getSize(bounds);
      if (edgeRightSize == 0f && edgeTopSize == 0f && edgeLeftSize == edgeBottomSize) {
        outlineBounds.set(bounds.left - edgeLeftSize, bounds.top, bounds.right,
          bounds.bottom);
        cornerRadius = edgeLeftSize;
      } else if (edgeRightSize == 0f && edgeLeftSize == 0f && edgeTopSize == edgeBottomSize) {
        outlineBounds.set(bounds.left, bounds.top - edgeTopSize, bounds.right,
          bounds.bottom);
        cornerRadius = edgeTopSize;
      } else if (edgeLeftSize == 0f && edgeBottomSize == 0f && edgeRightSize == edgeTopSize) {
        outlineBounds.set(bounds.left, bounds.top, bounds.right + edgeRightSize,
          bounds.bottom);
        cornerRadius = edgeRightSize;
      } else {
        // Any other mix of edge sizes returns false with bounds left unchanged.
        if (!(edgeTopSize == 0f && edgeBottomSize == 0f && edgeRightSize == edgeLeftSize)) {
          return false;
        }

        outlineBounds.set(bounds.left, bounds.top, bounds.right,
          bounds.bottom + edgeRightSize);
        cornerRadius = edgeRightSize;
      }

      return true;
    }
    return false;
  }

  private static boolean hasEdgeTreatments(ShapeModel model) {
    return model.getRightEdgeTreatment() instanceof EdgeTreatment
      && model.getLeftEdgeTreatment() instanceof EdgeTreatment
      && model.getTopEdgeTreatment() instanceof EdgeTreatment
      && model.getBottomEdgeTreatment() instanceof EdgeTreatment;
  }

  @Override
  void applyTo(View view) {
    // The radius is computed first because applyEdgeTreatment may overwrite it; the short-circuit
    // means edge treatment runs only when the shape is not a rect.
    cornerRadius = computeRadius();
    outlineBounds.set(bounds);

    outlineApplied = isRectShape() || applyEdgeTreatment();

    // Clips only when an outline was set; the fallback path calls invalidate to redraw instead of
    // refreshing the outline.
    view.setClipToOutline(!shouldUseFallback());
    if (shouldUseFallback()) {
      view.invalidate();
    } else {
      view.invalidateOutline();
    }
  }

  @Override
  boolean shouldUseFallback() {
    // forceFallback wins even when an outline was applied.
    return !outlineApplied || forceFallback;
  }

}
