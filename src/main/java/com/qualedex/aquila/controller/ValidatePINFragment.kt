/*
 * Checks an entered PIN by fetching, in the background, the logged-in user and the secret stored
 * for that user under the PIN. If both are found, successCallback runs and the PIN is cleared.
 * Otherwise the code logs the failure, shakes the PIN view, posts an analytics event and shows the
 * incorrect-PIN prompt; PinClearListener empties the view when the shake ends. loginModel is
 * created in onCreate and unregistered in onDestroy, and PinCredentials needs it in between.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import android.util.TypedValue
import app.analytics.IncorrectCurrentPinEnteredEvent
import app.user.UserRegistry
import com.qualedex.aquila.controller.login.PINFragment
import app.event.LoggingEvent
import app.controller.EventBusFacade
import app.resources.StringIds
import app.resources.StyleIds
import analytics.events.EventDispatcher
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend

class ValidatePINFragment : PINFragment() {
    /**
     * Set in onCreate; PinCredentials reads it, so a PIN must not be captured before onCreate.
     */
    private lateinit var loginModel: UserRegistry

    /**
     * Both callbacks are assigned by the host; when one is null it is skipped.
     */
    var successCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null

    override val layoutId get() = StyleIds.validate_pin

    override fun onCancel() {
        // The PIN is cleared before the cancel callback runs.
        pin = ""
        cancelCallback?.invoke()
    }

    override fun onPinCaptured() {
        scope.runInBackground { PinCredentials(this@ValidatePINFragment) }.runCatchingSuspend() {cred: PinCredentials?, err: Exception? ->
            if (cred != null && cred.username != null && cred.token != null && err == null) {
                successCallback?.invoke()
                // The PIN is cleared after the success callback, so it still holds the entered
                // value while the callback runs.
                pin = ""
            } else {
                EventBusFacade.post(LoggingEvent("ValidatePINFragment", "failed to get user or password for pin", err))
                val metrics = activity?.resources?.displayMetrics
                // Converts 10dp to pixels; for example, a density of 2.0 gives a 20px shake
                // distance.
                val shakeDist = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics)

                // Shake the PIN field; it is cleared once the animation ends.
                val pinShakeAnimation = ShakeAnimation(shakeDist)
                pinShakeAnimation.setAnimationListener(PinClearListener(this))
                requireBinding().pinView.startAnimation(pinShakeAnimation)

                EventDispatcher.post(IncorrectCurrentPinEnteredEvent())
                setPromptText(getString(StringIds.incorrect_pin_message), true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginModel = UserRegistry(activity)
    }

    override fun onDestroy() {
        // The listener is unregistered before the base class tears down.
        loginModel.unregisterListener()
        super.onDestroy()
    }

    class PinClearListener internal constructor(fragment: ValidatePINFragment) :
            ShakeAnimation.AnimationEndListener() {
        private val mFragment: ValidatePINFragment
        override fun onAnimationEnd() {
            // Empties the PIN view only once the shake has finished.
            mFragment.requireBinding().pinView.setPIN(null)
        }

        init {
            mFragment = fragment
        }
    }

    class PinCredentials(fragment: ValidatePINFragment) {
        val username = fragment.loginModel.loggedInUser
        /**
         * Looks up the secret using the username found just above and the current pin.
         */
        val token = fragment.loginModel.getSecretValue(username, fragment.pin)
    }

    companion object
}
