package com.qualedex.aquila.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.resources.StyleableResourceIds

class MaxHeightLinearLayout : LinearLayout {
    private var maxHeight = 0
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableResourceIds.MaxHeightLinearLayout, defStyleAttr, 0
        ).apply {
            try {
                // The attribute-based constructors read the max height attribute.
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


    /**
     * When maxHeight is set, this replaces the parent's height spec with an AT_MOST cap. Content shorter than maxHeight
     * keeps its own height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        )
    }
}
