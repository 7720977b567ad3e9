package com.qualedex.aquila.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources.StyleableResourceIds

class MaxHeightLinearLayout : LinearLayout {
    private var maxHeight = 0
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableResourceIds.MaxHeightLinearLayout, 0, 0
        ).apply {
            try {
                // Only this two-argument constructor reads the max height attribute.
                maxHeight =
                    getDimensionPixelSize(
                        StyleableResourceIds.MaxHeightLinearLayoutMaxHeight,
                        -1
                    )
            } finally {
                // Recycling in finally returns the TypedArray even if reading throws.
                recycle()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


    /**
     * This replaces the parent's height spec with an AT_MOST cap. Content shorter than maxHeight
     * keeps its own height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }
}
