/*
 * Holds a numeric answer as integer part, decimal part and sign; isEmpty ignores the sign.
 */
package app.model

data class NumericResponse(var integer: Long? = null, var decimal: Long? = null, var isPositive: Boolean = true) {
    val isEmpty: Boolean
        get() = this.integer == null && this.decimal == null
}
