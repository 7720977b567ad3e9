/*
 * Review row for a Bristol-scale answer. After the base class binds the field, the integer
 * response picks a title, icon and subtitle from three resource arrays on BristolFieldFragment and
 * shows the score container. Views are looked up by id on each call rather than cached. Auto-size
 * text is set on the title and description every time setField runs, with or without a response.
 */
package com.qualedex.aquila.controller.review

import android.annotation.SuppressLint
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
import app.text.fromHtml
import com.qualedex.aquila.controller.field.BristolFieldFragment
import form.field.AbstractField

class BristolReviewRow(context: Context, attributes: AttributeSet) : ReviewRow<AbstractField>(context, attributes) {

    override fun onFinishInflate() {
        this.header = findViewById(R.id.bristolHeader)
        this.label = findViewById(R.id.bristolLabel)
        this.reviewNoResponse = findViewById(R.id.orangeNoResponseText)
        super.onFinishInflate()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun setField(field: AbstractField) {
        super.setField(field)
        // The same response value indexes titleResIds, iconResIds and subtitleResIds, so the three
        // arrays must line up entry for entry. A null response leaves the container and its
        // contents as they were.
        field.responseAsInt?.let {
            findViewById<LinearLayout>(R.id.bristolScoreContainer)!!.visibility = View.VISIBLE
            // Japanese limits the title to one line; otherwise maxLines keeps whatever the layout
            // set.
            if (BristolFieldFragment.isJapanese()) {
                findViewById<TextView>(R.id.reviewBristolTitle)!!.maxLines = 1
            }
            findViewById<TextView>(R.id.reviewBristolTitle)!!.text =
                fromHtml(
                    context.getString(
                        BristolFieldFragment.titleResIds[it]
                    )
                )
            findViewById<ImageView>(R.id.reviewBristolImage)!!.setImageDrawable(
                context.resources.getDrawable(
                    BristolFieldFragment.iconResIds[it], context.theme
                )
            )

            findViewById<TextView>(R.id.reviewBristolDescription)!!.text =
                fromHtml(
                    context.getString(
                        BristolFieldFragment.subtitleResIds[it]
                    )
                )
        }
        applyAutoSizeText(
            findViewById<TextView>(R.id.reviewBristolTitle)!!,
            findViewById<TextView>(R.id.reviewBristolDescription)!!
        )
    }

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
