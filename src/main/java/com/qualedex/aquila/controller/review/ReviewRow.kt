/*
 * Base class for review rows: a RelativeLayout that binds a form field's header, label and
 * no-response marker. Subclasses assign the view properties in onFinishInflate before calling
 * super, which right-aligns them in RTL locales and fills in the no-response bullet text. setField
 * stores the field and binds the text. isTrainingForm must be set before setField, since it
 * decides whether text is looked up as resource names.
 */
package com.qualedex.aquila.controller.review

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import form.field.BaseField
import form.field.FieldGroup
import app.review.helpers.RtlUtils
import app.navigation.createBulletText
import app.navigation.getStringResId
import app.navigation.hasStatus

abstract class ReviewRow<T : BaseField> constructor(context: Context, attributes: AttributeSet) : RelativeLayout(context, attributes) {

    var label: TextView? = null
    var header: TextView? = null
    var reviewNoResponse: TextView? = null
    /**
     * This is set only through setUnscaledTextSize and passed to every bindReviewText call here,
     * and it stays null if never set.
     */
    private var unscaledTextSize: Int? = null
    var isTrainingForm: Boolean = false
    internal var field: T? = null

    open fun setField(field: T) {
        this.field = field
        header?.let {
            if (isTrainingForm) {
                // In training forms the header holds a resource name that is resolved to a string.
                RtlUtils.bindReviewText(it, context?.let { ctx ->
                    context.getString(ctx.getStringResId(field.header))
                }, true, unscaledTextSize)
            } else {
                RtlUtils.bindReviewText(it, field.header, true, unscaledTextSize)
            }
        }
        label?.let {
            // Label text is the help text, when present, followed by the field label.
            if (isTrainingForm) {
                it.visibility = View.GONE
            } else {
                val labelText = StringBuilder()
                // For example, help "Rate pain" and label "Today" give "Rate pain Today". Null or
                // empty help text leaves the label alone.
                field.helpText?.let { text ->
                    if (text.isNotEmpty()) {
                        labelText.append(text)
                        labelText.append(' ')
                    }
                }
                labelText.append(field.label)
                RtlUtils.bindReviewText(it, labelText.toString(), true, unscaledTextSize)
            }
        }

        if (field is FieldGroup) {
            // The flag ends up true when any visible item is selected, so the no-response marker
            // shows only when none is.
            var noItemsSelected = false
            field.visibleItems.forEach {
                if (it.isSelected()) {
                    noItemsSelected = true
                }
            }
            setReviewNoResponseVisible(!noItemsSelected)
        } else {
            // Other fields show the marker when hasStatus() is false.
            setReviewNoResponseVisible(!field.hasStatus())
        }
    }

    private fun setReviewNoResponseVisible(visible: Boolean) {
        if (visible) {
            reviewNoResponse?.visibility = View.VISIBLE
        } else {
            reviewNoResponse?.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (RtlUtils.isRtlLocale()) {
            header?.gravity = Gravity.RIGHT
            label?.gravity = Gravity.RIGHT
            reviewNoResponse?.gravity = Gravity.RIGHT
        }

        reviewNoResponse?.apply {
            // The bullet text is set once, at inflation.
            text = this@ReviewRow.context.createBulletText()
        }
    }

    /**
     * With no header view, this does nothing.
     */
    fun setHeaderVisible(visible: Boolean) {
        header?.apply {
            if (visible) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    fun setUnscaledTextSize(size: Int) {
        unscaledTextSize = size
    }
}
