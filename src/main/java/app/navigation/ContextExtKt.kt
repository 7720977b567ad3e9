/*
 * Context, DisplayMetrics and resource helpers: dp and pixel conversions, locale-aware date
 * formatting, resource lookups, a network check and a bulleted string. The formatting functions
 * share getLocale, so dates follow the locale of the resource configuration.
 */
package app.navigation

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.forms.applyLocaleToContext
import app.resources.ItemIds
import app.resources.StringResourceIds
import java.text.DateFormat
import java.util.Date
import java.util.Locale

fun Context.dpToPxByDensity(dp: Float): Float {
    // Multiplies by the display density; at density 2.5, 4dp gives 10px.
    return dp * resources.displayMetrics.density
}

fun DisplayMetrics.dpToPx(dp: Float): Float {

    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this)
}

fun DisplayMetrics.dpToPxInt(dp: Float): Int {
    // Truncates toward zero: 4.5dp at density 1.5 is 6.75px and becomes 6.
    return dpToPx(dp).toInt()
}

fun DisplayMetrics.pxToPxRaw(dp: Float): Float {
    // With COMPLEX_UNIT_PX applyDimension returns the value unchanged, so the metrics do not
    // affect the result.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dp, this)
}

/**
 * This is the inverse of dpToPxByDensity: 6px at density 3.0 gives 2dp.
 */
// The same conversions called with the metrics or context as first argument.
@JvmName("dpToPxOf") fun dpToPx(metrics: DisplayMetrics, dp: Float): Float = metrics.dpToPx(dp)
@JvmName("dpToPxIntOf") fun dpToPxInt(metrics: DisplayMetrics, dp: Float): Int = metrics.dpToPxInt(dp)
@JvmName("pxToPxRawOf") fun pxToPxRaw(metrics: DisplayMetrics, px: Float): Float = metrics.pxToPxRaw(px)
@JvmName("dpToPxByDensityOf") fun dpToPxByDensity(context: Context, dp: Float): Float = context.dpToPxByDensity(dp)

/**
 * The argument holds a pixel value despite its name and is divided by the density.
 */
fun Context.pxToDp(dp: Float): Float {
    val displayMetrics = resources.displayMetrics
    return dp / displayMetrics.density
}

fun Context.getColor(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getBooleanResource(): Boolean {
    return this.resources.getBoolean(ItemIds.booleanFlag)
}

fun Context.getDimensionFloat(id: Int): Float {
    return this.resources.getDimension(id)
}

fun Context.formatDateTime(date: Date): String {
    return DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT,
        getLocale()
    ).format(date)
}

fun Context.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The first locale of the configuration is used; the !! throws NullPointerException when
        // none is returned.
        resources.configuration.locales[0]!!
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale!!
    }
}

fun Context.isNetworkUnavailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Reports unavailable when the service is missing, there is no active network, or that network
    // is neither connected nor connecting.
    return cm == null || !(cm.activeNetworkInfo?.isConnectedOrConnecting ?: false)
}

fun Context.getFloatResource(resourceId: Int): Float {
    val value = TypedValue()
    // Passing true resolves references, so a resource that aliases another float still yields its
    // number.
    this.resources.getValue(resourceId, value, true)
    return value.float
}

fun Context.getLocalizedContext(): Context {
    return applyLocaleToContext(this)
}

fun Context.createBulletText(): SpannableString {
    return SpannableString(getString(StringResourceIds.bulletText))
        .apply {
            // The span covers the whole string, so every line of it gets the bullet margin.
            setSpan(CircleBulletSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}

fun Context.formatDateAndTime(date: Date):Pair<String, String>{
    return Pair(DateFormat.getDateInstance(
        DateFormat.SHORT, getLocale()
    ).format(date), DateFormat.getTimeInstance(
        DateFormat.SHORT, getLocale()
    ).format(date)
    )
}

fun Context.getStringResId(name: String): Int {
    // Resources.getIdentifier returns 0 when no string of that name exists in this package.
    return resources.getIdentifier(name, "string", packageName)
}
