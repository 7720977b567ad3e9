/*
 * Checks a second PIN entry against pinHint. On a match it clears the entry and passes the PIN to
 * LoginActivity.onPinCreated. On a mismatch it shakes the PIN view, resets the view when the shake
 * ends, shows a mismatch prompt and counts the failure. From the second mismatch on, the activity
 * is also sent back to showEnterPin.
 */
package com.qualedex.aquila.controller.login

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import analytics.events.EventDispatcher
import app.analytics.TrackedEvent
import app.navigation.getLocalizedContext
import app.resources.DimenResourceIds
import app.resources.StringResourceIds
import app.telemetry.AnalyticsEvent
import com.qualedex.aquila.controller.ShakeAnimation
import com.qualedex.aquila.reportEvents

open class ConfirmPINFragment : PINFragment() {

    /**
     * Starts at 1, so the >= 2 check first passes on the second mismatch: 1 fails the check and
     * becomes 2, then 2 passes.
     */
    private var failedPinAttempts = 1

    override fun onCancel() {
        (activity as? LoginActivity)?.resetLogin()
    }

    override fun onPinCaptured() {
        if(pinHint != pin) {
            if (failedPinAttempts >= 2) {
                (activity as LoginActivity).showEnterPin()
            }
            val metrics = activity?.resources?.displayMetrics

            val durationTime: Float = 10f
            // Converts 10 dp to pixels using the screen density; at a density of 2 this gives 20,
            // which is passed to ShakeAnimation.
            val shakeDuration = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, durationTime, metrics)
            val shake = ShakeAnimation(shakeDuration)
            shake.setAnimationListener(object : ShakeAnimation.AnimationEndListener() {
                override fun onAnimationEnd() {
                    // The PIN view is reset only when the shake finishes, not as soon as the
                    // mismatch is found.
                    requireBinding().pinView.setPIN(null)
                }
            })
            requireBinding().pinView.startAnimation(shake)
            EventDispatcher.dispatch(AnalyticsEvent())
            setPromptText(context?.getLocalizedContext()?.getString(StringResourceIds.pinMismatchError),true)

            failedPinAttempts++
        }
        else {
            clearPin()
            (activity as? LoginActivity)?.onPinCreated(pin)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPromptText(context?.getLocalizedContext()?.getString(StringResourceIds.confirmPinPrompt))
        requireBinding().pinView.requestFocus()
        // These window settings apply only when the fragment is shown as a dialog; with no dialog,
        // each line does nothing.
        dialog?.window?.attributes?.windowAnimations = DimenResourceIds.pinDialogAnimation
        dialog?.window?.setAllowReturnTransitionOverlap(false)
        dialog?.window?.setTransitionBackgroundFadeDuration(100)
        reportEvents(TrackedEvent.ConfirmPinScreen)
    }

    companion object ConfirmPinCompanion {}
}
