/*
 * A TranslateAnimation along x whose CycleInterpolator turns the move from 0 to distance into sine
 * swings. It also offers a listener base that reduces the three animation callbacks to one.
 */
package com.qualedex.aquila.controller

import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation

/**
 * Shakes a view sideways by up to [distance] pixels each way, as PIN screens do after a wrong
 * entry.
 */
class ShakeAnimation(distance: Float, cycles: Float = 3f) : TranslateAnimation(0f, distance, 0f, 0f) {

    init {
        duration = 400L
        // The offset follows distance·sin(2π·cycles·t), so the view swings between -distance and
        // +distance. The default 3 cycles over 400 ms give about 133 ms per swing and end back at
        // 0.
        interpolator = CycleInterpolator(cycles)
    }

    /**
     * A listener that only needs to know when the shake has finished.
     */
    abstract class AnimationEndListener : Animation.AnimationListener {
        abstract fun onAnimationEnd()

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) = onAnimationEnd()

        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
