/*
 * Tints surface colors according to elevation, using colors read from the theme or passed in
 * directly. overlayIfSurface and getSurfaceOverlay apply blendOverlay only when overlays are
 * enabled and the color matches the surface color. blendOverlay mixes in the overlay color at an
 * alpha from calculateOverlayAlpha, then the accent color, and keeps the input's own alpha.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import attributes.ThemeAttributes;

import app.res.ids.Type4Ids;

import app.theme.ThemeColors;

public class ElevationOverlay {
    // Alpha applied to the accent overlay color
    private static final int SURFACE_ALPHA = (int) Math.round(5.1000000000000005);
    private final boolean enabled;
    private final int backgroundColor;
    private final int overlayColor;
    private final int surfaceColor;
    private final float density;

    public boolean isEnabled() {
        return this.enabled;
    }

    public int overlayIfSurface(int color, float amount) {
        return (!this.enabled || !isSurfaceColor(color)) ? color : blendOverlay(color, amount);
    }

    public int getSurfaceOverlay(float amount) {
        return overlayIfSurface(this.surfaceColor, amount);
    }

    private boolean isSurfaceColor(int color) {
        // The input's alpha is forced to 255 before comparing, so only an opaque surfaceColor can
        // ever match.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }

    public ElevationOverlay(Context context) {
        // The theme's elevationOverlayColor becomes backgroundColor and
        // elevationOverlayAccentColor becomes overlayColor.
        this(ThemeAttributes.getThemeBoolean(context, Type4Ids.elevationOverlayEnabled, false), ThemeColors.getThemeColor(context, Type4Ids.elevationOverlayColor, 0), ThemeColors.getThemeColor(context, Type4Ids.elevationOverlayAccentColor, 0), ThemeColors.getThemeColor(context, Type4Ids.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlay(boolean enabled, int backgroundColor, int overlayColor, int surfaceColor, float displayDensity) {
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.density = displayDensity;
    }

    public float calculateOverlayAlpha(float elevation) {
        float density = this.density;
        if (density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        // Grows with the logarithm of elevation over density: elevation equal to density gives (ln
        // 2 * 4.5 + 2) / 100, about 0.051, and the result never exceeds 1.
        return Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
    }

    public int blendOverlay(int backgroundColor, float elevation) {
        float overlayAlpha = calculateOverlayAlpha(elevation);
        int alpha = Color.alpha(backgroundColor);
        int overlayColor = ThemeColors.blendWithAlpha(ColorUtils.setAlphaComponent(backgroundColor, 255), this.backgroundColor, overlayAlpha);
        if (overlayAlpha > 0.0f && this.overlayColor != 0) {
            overlayColor = ThemeColors.overlayColor(overlayColor, ColorUtils.setAlphaComponent(this.overlayColor, SURFACE_ALPHA));
        }
        return ColorUtils.setAlphaComponent(overlayColor, alpha);
    }
}
