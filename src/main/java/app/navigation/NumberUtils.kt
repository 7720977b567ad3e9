/*
 * Checks whether a numeric field's error limits are finite, and formats doubles for localeFor().
 */
package app.navigation

import app.forms.localeFor
import form.field.NumericField
import java.text.NumberFormat

fun NumericField.hasLowerBound(): Boolean {
    return this.getLowerError()!! > -Double.MAX_VALUE
}

fun NumericField.hasUpperBound(): Boolean {
    return this.getUpperError()!! < Double.MAX_VALUE
}

internal fun formatNumber(number: Double): String {
    val formatter = NumberFormat.getInstance(localeFor())
    // Allows up to 20 fraction digits, where the default would round 0.1234 to 0.123.
    formatter.maximumFractionDigits = 20
    return formatter.format(number)
}
