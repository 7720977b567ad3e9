/*
 * setTextWithDirection only delegates to RtlUtils.setTextWithSize. setOptionalText always stores
 * the text, and for null or empty text it sets GONE, which removes the view from layout.
 */
package ui

import android.view.View
import android.widget.TextView
import app.review.helpers.RtlUtils

/**
 * Sets the text in the locale's direction; a non-null [textSize] is in pixels.
 */
fun TextView.setTextWithDirection(text: CharSequence?, alignStart: Boolean, textSize: Number?) =
    RtlUtils.setTextWithSize(this, text, alignStart, textSize)

/**
 * Shows the text, or hides the view when there is no text.
 */
fun TextView.setOptionalText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
