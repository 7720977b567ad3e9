/*
 * Shows a PIN dialog inside MenuActivity that checks the current user's PIN before password reset.
 * When PINView reports a complete entry, the PIN is copied into the inherited `pin` field and
 * onPinCaptured checks it with the activity's loginModel. A match opens the reset-password screen.
 * A mismatch shakes the PIN view, clears it once the shake ends, posts telemetry and shows an
 * error prompt. The back button and cancel both finish the hosting activity.
 */
package com.qualedex.aquila.controller.recoverpassword

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import app.analytics.IncorrectCurrentPinEnteredEvent
import app.navigation.setCornerBackground
import app.resources.DimenResourceIds
import app.resources.StringResourceIds
import analytics.events.EventDispatcher
import com.qualedex.aquila.controller.ShakeAnimation
import com.qualedex.aquila.controller.login.PINFragment
import com.qualedex.aquila.controller.menu.MenuActivity
import com.qualedex.aquila.view.PINView

open class RecoverWithPinFragment
/**
 * Required empty public constructor
 */
    : PINFragment() {

    // Does nothing unless the host is a MenuActivity.
    override fun onPinCaptured() {
        val activity = activity as? MenuActivity

        activity?.let { menuActivity ->
            if (menuActivity.loginModel.checkPassword(menuActivity.user?.userName, pin)) {
                (getActivity() as MenuActivity).showResetPassword()
            } else {
                val density = getActivity()?.resources?.displayMetrics

                // ERROR_SHAKE_DP is converted to pixels for the shake. For example, 10dp at
                // density 2.0 becomes 20px.
                val animation = ShakeAnimation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ERROR_SHAKE_DP, density))
                animation.setAnimationListener(object : ShakeAnimation.AnimationEndListener() {
                    override fun onAnimationEnd() {
                        // The PIN is cleared only after the shake ends, so the wrong digits stay
                        // visible while it runs.
                        requireBinding().pinView.setPIN(null)
                    }
                })
                requireBinding().pinView.startAnimation(animation)
                EventDispatcher.post(IncorrectCurrentPinEnteredEvent())
                setPromptText(getString(StringResourceIds.incorrectPin), true)
            }
        }
    }

    override fun onCancel() {
        (activity as? MenuActivity)?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment has no dialog window, for example when it is shown embedded
        // rather than as a dialog.
        dialog?.window!!.attributes.windowAnimations = DimenResourceIds.pinDialogAnimation
        requireBinding().content.setCornerBackground(
            radius = 4f
        )
        requireBinding().subtitleView.text = getString(StringResourceIds.recoverWithPinSubtitle)
        requireBinding().pinView.setOnPINEnteredListener(object : PINView.OnPINEnteredListener {
            /**
             * submit user's entered pin on completion.
             */
            override fun onPINEntered(view: PINView) {
                // onPinCaptured reads `pin`, so it must be set before that call.
                pin = requireBinding().pinView.pin.toString()
                onPinCaptured()
            }

            override fun onPINChanged(view: PINView) {
                // do nothing
            }
        })
        requireBinding().backButton.setOnClickListener(this::onBackClicked)

        // The dialog can only be left through the back button or onCancel.
        isCancelable = false
        requireBinding().pinView.requestFocus()
    }

    private fun onBackClicked(view: View) {
        // Dismisses the dialog and also finishes the host activity.
        dismiss()
        activity?.finish()
    }

    companion object {
        /**
         * Shake distance in dp, converted to pixels in onPinCaptured.
         */
        const val ERROR_SHAKE_DP = 10f
    }
}
