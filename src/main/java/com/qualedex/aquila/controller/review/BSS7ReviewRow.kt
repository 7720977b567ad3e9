/*
 * Shows a stored BSS7 answer in a review row. onFinishInflate binds the header, label and
 * no-response views before the base class finishes, and setField fills the score panel from the
 * field's integer response. The response indexes icon and label resource arrays held by
 * BSS7FieldFragment: the legacy arrays for version "1.0" and the current ones otherwise. One less
 * than the response indexes the description list. Layout direction, locale and version decide the
 * background, text alignment and label padding, and auto-size text is applied to the title and
 * description whether or not a response exists.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.navigation.getDimensionFloat
import com.qualedex.aquila.R
import app.review.helpers.isRtl
import app.text.fromHtml
import com.qualedex.aquila.controller.field.BSS7FieldFragment
import form.field.AbstractField
import form.field.SevenDescriptionField

class BSS7ReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<AbstractField>(context, attributes)  {

    override fun onFinishInflate() {
        header = findViewById(R.id.reviewBssHeader)
        label = findViewById(R.id.reviewBssLabel)
        reviewNoResponse = findViewById(R.id.orangeNoResponseText)
        super.onFinishInflate()
    }

    override fun setField(field: AbstractField) {
        super.setField(field)

        val veriScrollBar : LinearLayout = findViewById(R.id.scrollbar_value)!!
        val reviewBssTitle : TextView = findViewById(R.id.reviewBssTitle)!!
        val reviewBssDescription : TextView = findViewById(R.id.reviewBssDescription)!!
        val reviewBssImage  : ImageView = findViewById(R.id.reviewBssImage)!!
        val reviewBssLayoutImage  : BSS7ReviewRow = findViewById(R.id.reviewBssLayoutImage)!!

        // With no response the panel's visibility is left unchanged and no text or image is set;
        // only the auto-size step at the end runs.
        field.responseAsInt?.let { response: Int ->
            veriScrollBar.visibility = View.VISIBLE

            if (BSS7FieldFragment.isJapaneseLocale()) {
                reviewBssTitle.maxLines = 1
            }

            // Mirroring applies only when the layout is right-to-left and the version is exactly
            // "2.0"; every other case, including right-to-left with version "1.0", takes the
            // start-aligned branch.
            if (isRtl() && field.fieldVersion == "2.0") {
                reviewBssLayoutImage.setBackgroundResource(R.drawable.rounded_corners_scrollbar_right)

                reviewBssTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                reviewBssDescription.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                // Mirror the label's horizontal padding for right-to-left layouts
                label?.let {
                    val endPadding = it.paddingEnd
                    val topPadding = it.paddingTop
                    val startPadding = it.paddingStart
                    val bottomPadding = it.paddingBottom
                    it.setPadding(endPadding, topPadding, startPadding, bottomPadding)
                }
            }
            else {
                reviewBssLayoutImage.setBackgroundResource(R.drawable.rounded_corners_scrollbar)

                reviewBssTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                reviewBssDescription.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                label?.let {
                    val startPadding = it.paddingStart
                    val topPadding = it.paddingTop
                    val endPadding = it.paddingEnd
                    val bottomPadding = it.paddingBottom
                    it.setPadding(startPadding, topPadding, endPadding, bottomPadding)
                }
            }

            if (field.fieldVersion == "1.0") {
                // The response is used directly as the index, so the same number picks matching
                // entries in the label and icon arrays.
                reviewBssTitle.text = fromHtml(context.getString(BSS7FieldFragment.legacyLabelIds[response]))

                reviewBssImage.setImageDrawable(context.resources.getDrawable(BSS7FieldFragment.legacyIconIds[response], context.theme))
            }
            else {
                reviewBssImage.setImageDrawable(context.resources.getDrawable(BSS7FieldFragment.iconIds[response], context.theme))

                // One case overrides the resource lookup: under the US Spanish locale, response 1
                // gets a fixed bold title instead of labelIds[1].
                if (BSS7FieldFragment.isSpanishUsLocale() && response == 1) {
                    reviewBssTitle.text = fromHtml("<b>Tipo I</b>")
                }
                else {
                    reviewBssTitle.text = fromHtml(context.getString(BSS7FieldFragment.labelIds[response]))
                }
            }
            // Descriptions are offset by one: response 1 reads index 0, while response 0 gives
            // getOrNull(-1), which is null. Any field that is not a SevenDescriptionField also
            // gives null, and that null is what goes to fromHtml.
            reviewBssDescription.text =
                fromHtml(if (field is SevenDescriptionField) field.getBssDescriptions().getOrNull(response - 1) else null)
        }
        applyAutoSizeText(reviewBssTitle, reviewBssDescription)
    }

    /**
     * Configures uniform auto-size text. The arguments are min size, max size
     * and a 2 px step, all in pixels. The library rejects a minimum above the maximum.
     */
    private fun applyAutoSizeText(vararg textViews: TextView) {
        context?.let { context ->
            val maxTextSize = context.getDimensionFloat(R.dimen.dimen4).toInt()
            val minTextSize = context.getDimensionFloat(R.dimen.dimen11).toInt()

            textViews.toList().forEach {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    it,
                    minTextSize,
                    maxTextSize,
                    2,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
    }

}
