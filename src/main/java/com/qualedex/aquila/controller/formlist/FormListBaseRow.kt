/*
 * Binds the parts that every form list row shares: the title, its accessibility description, the
 * incomplete marker and a corner-shaped background. Subclasses call bindRow before filling their
 * own views. onFinishInflate looks up the views and applies RTL rotation to the two icons, and in
 * RTL layouts it also aligns the text to the end.
 */
package com.qualedex.aquila.controller.formlist

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.navigation.CornerType
import app.navigation.createCornerDrawable
import app.navigation.applyRtlRotation
import app.review.helpers.RtlUtils
import app.resources.ResourceIds
import app.cipher.CipherResult

open class FormListBaseRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var outerContainer: View? = null
    private var signatureIndicator: ImageView? = null

    private fun applyBackground(type: CornerType) {
        val drawable = type.createCornerDrawable(context)
        outerContainer?.background = drawable
    }

    open fun bindRow(result: CipherResult?) {
        // A null result or a null form leaves the row unchanged.
        result?.form?.let { form ->

            titleView?.text = form.displayName
            // An incomplete form named Intake gets the description Intake(New). Otherwise the
            // marker turns INVISIBLE, which keeps its space, and the description becomes
            // Intake(Started).
            if (form.isIncomplete) {
                signatureIndicator?.visibility = View.VISIBLE
                signatureIndicator?.contentDescription = "form_list_incomplete_icon"
                titleView?.contentDescription = form.displayName + "(New)"
            }else {
                signatureIndicator?.visibility = View.INVISIBLE
                titleView?.contentDescription = form.displayName + "(Started)"

            }
            // The background changes only when the result has a corner type; otherwise the earlier
            // drawable remains.
            result.cornerType?.let { applyBackground(it) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        outerContainer = findViewById(ResourceIds.formListRowBackground)
        titleView = findViewById<View>(ResourceIds.formListRowTitle) as? TextView
        descriptionView = findViewById<View>(ResourceIds.formListRowDetail) as? TextView
        iconView = findViewById<View>(ResourceIds.formListRowIcon) as? ImageView
        signatureIndicator = findViewById<View>(ResourceIds.formListRowIncompleteIcon) as? ImageView
        iconView?.applyRtlRotation()
        signatureIndicator?.applyRtlRotation()

        // The direction is checked once, at inflation.
        if (RtlUtils.isRtl()) {
            titleView?.gravity = Gravity.END
            descriptionView?.gravity  = Gravity.END
        }
    }
}
