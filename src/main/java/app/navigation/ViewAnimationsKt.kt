/*
 * Two View animation helpers: an unstarted endless spin, and a scale-up pop for views that are
 * GONE.
 */
package app.navigation

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

/**
 * The caller must start the animator; it makes one linear turn per 800 ms and repeats forever.
 */
fun View.rotateForever() =
    ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)?.apply {
        duration = 800
        repeatCount = ObjectAnimator.INFINITE
        interpolator = LinearInterpolator()
        repeatMode = ObjectAnimator.RESTART
    }

/**
 * Visibility is left unchanged, so the caller must show the view for the 200 ms overshoot to be
 * seen.
 */
fun View.popIn() {
    if (visibility == View.GONE) {
        scaleX = 0f
        scaleY = 0f
        animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(OvershootInterpolator()).start()
    }
}
