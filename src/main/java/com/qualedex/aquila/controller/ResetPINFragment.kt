/*
 * Two-step PIN reset dialog. The first captured PIN is stored and the prompt switches to
 * confirmation, and the second PIN is compared with it. On a match, the user is looked up in the
 * background by the UserController request id, registered with the new PIN in loginModel, the
 * dialog is dismissed and onSuccessCallback runs. On a mismatch, the PIN view shakes and is
 * cleared, an analytics event is posted, an error prompt is shown, and the next entry starts over
 * as a first entry.
 */
package com.qualedex.aquila.controller

import android.util.TypedValue
import android.view.View
import android.os.Bundle
import app.model.User
import analytics.events.EventDispatcher
import app.user.UserRegistry
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.login.ConfirmPINFragment
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.UserRepository
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.telemetry.AnalyticsEvent

class ResetPINFragment : ConfirmPINFragment() {

    var onSuccessCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    /**
     * Built in onCreate, and its listener is released in onDestroy. It is lateinit, so reading it
     * before onCreate throws.
     */
    lateinit var loginModel: UserRegistry

    @Suppress("JoinDeclarationAndAssignment")
    private var enteredPin: String

    init {
        this.enteredPin = ""
    }

    override val layoutId: Int
        get() = LayoutIds.fragment_pin_reset

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginModel = UserRegistry(activity)
    }

    override fun onDestroy() {
        loginModel.unregisterListener()
        super.onDestroy()
    }

    override fun onCancel() {
        dismiss()
        onCancelCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPromptText(getString(StringResourceIds.resetPinPrompt))
    }

    override fun onPinCaptured() {
        if (enteredPin.isEmpty()) {
            this.enteredPin = this.pin
            this.pin = ""
            this.requireBinding().pinView.setPIN(null)
            setPromptText(getString(StringResourceIds.confirmPinPrompt))
        } else {
            if (enteredPin == this.pin) {

                val deferred = this.scope.runInBackground {
                    val userController = UserController.getInstance()
                    if (userController != null) {
                        UserRepository.getInstance().findUser(userController.getRequestId())
                    } else {
                        null
                    }
                }

                // If no UserController exists, no user is found or the lookup fails, nothing
                // happens and the dialog stays open.
                deferred.runCatchingSuspend { user: User?, error: Exception? ->
                    if (user != null && error == null) {
                        loginModel.registerUser(user.userName, null)
                        loginModel.registerUser(user.userName, this.pin)
                        dismiss()
                        onSuccessCallback?.invoke()
                    }
                }
            } else {

                val ctx = activity
                val r = ctx?.resources
                // Shake distance of 10 dp converted to pixels, for example 20 px on a screen with
                // density 2.
                val dp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10.toFloat(),
                    r?.displayMetrics
                )
                val anim = ShakeAnimation(dp)
                anim.setAnimationListener(object : ShakeAnimation.AnimationEndListener() {
                    override fun onAnimationEnd() {
                        // Cleared only when the shake ends, so the wrong entry stays visible while
                        // the view shakes.
                        requireBinding().pinView.setPIN(null)
                    }
                })

                this.requireBinding().pinView.startAnimation(anim)
                this.enteredPin = ""
                EventDispatcher.post(AnalyticsEvent())
                this.setPromptText(getString(StringResourceIds.pinMismatch), true)
            }
        }
    }

    companion object
}
