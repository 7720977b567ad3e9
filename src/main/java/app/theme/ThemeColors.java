/*
 * Resolves theme attributes to colors and color state lists, and blends ARGB colors. The getters
 * look attributes up through ThemeAttributes and pass the resulting TypedValue to the private
 * resolvers, which choose between a referenced resource and the inline data value. The blending
 * helpers are stateless arithmetic on color ints.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attributes.ThemeAttributes;

public abstract class ThemeColors {

    /**
     * A nonzero resourceId means the attribute points at a resource, so the color is loaded
     * through ContextCompat; otherwise data holds the inline ARGB value.
     */
    private static int resolveColor(@NonNull Context context, @NonNull TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /**
     * Uses the same resource-versus-inline split as resolveColor; an inline value becomes a
     * single-color list, so only the resource branch can yield null.
     */
    @Nullable
    private static ColorStateList resolveColorStateList(@NonNull Context context, @NonNull TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        return ColorStateList.valueOf(value.data);
    }

    /**
     * Scales the existing alpha instead of replacing it, using integer division: a color with
     * alpha 128 and an alpha argument of 128 gives 128*128/255 = 64.
     */
    @ColorInt
    public static int withAlpha(@ColorInt int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * defaultColor is used only when the lookup gives null; a found attribute is always resolved,
     * even if its data is zero.
     */
    @ColorInt
    public static int getThemeColor(@NonNull Context context, int attrResId, @ColorInt int defaultColor) {
        TypedValue value = ThemeAttributes.findAttribute(context, attrResId);
        return value != null ? resolveColor(context, value) : defaultColor;
    }

    @ColorInt
    public static int getColorByName(@NonNull Context context, int attrResId, @NonNull String attributeName) {
        return resolveColor(context, ThemeAttributes.findAttributeByName(context, attrResId, attributeName));
    }

    @ColorInt
    public static int getViewColor(@NonNull View view, int attrResId) {
        return resolveColor(view.getContext(), ThemeAttributes.findViewAttribute(view, attrResId));
    }

    @ColorInt
    public static int getViewColorOrDefault(@NonNull View view, int attrResId, @ColorInt int defaultColor) {
        return getThemeColor(view.getContext(), attrResId, defaultColor);
    }

    /**
     * Falls back to defaultStateList when the attribute is missing and also when the resource
     * lookup returns null.
     */
    @NonNull
    public static ColorStateList getThemeColorStateList(@NonNull Context context, int attrResId, @NonNull ColorStateList defaultStateList) {
        TypedValue value = ThemeAttributes.findAttribute(context, attrResId);
        ColorStateList stateList = value != null ? resolveColorStateList(context, value) : null;
        return stateList != null ? stateList : defaultStateList;
    }

    /**
     * A color value of 0 counts as dark without any luminance check; white has luminance 1.0 and
     * counts as light.
     */
    public static boolean isLightColor(@ColorInt int color) {
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    @ColorInt
    public static int overlayColor(@ColorInt int baseColor, @ColorInt int overlayColor) {
        return ColorUtils.compositeColors(overlayColor, baseColor);
    }

    /**
     * The source alpha is multiplied by alphaFraction and rounded before compositing, so alpha 255
     * with 0.4 gives 102. Fractions from 0 to 1 keep the alpha within the 0 to 255 range that
     * setAlphaComponent accepts.
     */
    @ColorInt
    public static int blendWithAlpha(@ColorInt int baseColor, @ColorInt int sourceColor, float alphaFraction) {
        return overlayColor(baseColor, ColorUtils.setAlphaComponent(sourceColor, Math.round(Color.alpha(sourceColor) * alphaFraction)));
    }

    @ColorInt
    public static int blendViewColors(@NonNull View view, int baseAttrResId, int sourceAttrResId, float alphaFraction) {
        int baseColor = getViewColor(view, baseAttrResId);
        int sourceColor = getViewColor(view, sourceAttrResId);
        return blendWithAlpha(baseColor, sourceColor, alphaFraction);
    }

    /**
     * Unlike getThemeColorStateList, an inline data value of 0 yields null rather than a
     * transparent single-color list.
     */
    @Nullable
    public static ColorStateList resolveColorStateList(@NonNull Context context, int attrResId) {
        TypedValue value = ThemeAttributes.findAttribute(context, attrResId);
        if (value == null) {
            return null;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        return value.data != 0 ? ColorStateList.valueOf(value.data) : null;
    }
}
