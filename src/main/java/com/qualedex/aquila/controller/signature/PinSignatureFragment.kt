/*
 * Shows a PIN dialog for signing a form, with the form's signature label as its message. When the
 * PIN view reports a complete entry, the PIN is checked through SignatureActivity.verifyPin on the
 * background scope, and the callback acts on the result. A null result or an exception is logged.
 * False shakes the PIN view and shows an incorrect-PIN message. True restores the label and asks
 * the activity for its cancel dialog. The title view switches to the password dialog, while the
 * close icon and the back key cancel the signature.
 */
package com.qualedex.aquila.controller.signature

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.model.VerificationMethod
import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import app.navigation.setCornerBackground
import app.resources.ColorIds
import app.resources.DimenResourceIds
import app.resources.StringResourceIds
import app.ui.binding.PinInputBinding
import com.qualedex.aquila.AppController
import com.qualedex.aquila.controller.MDDialogFragment
import com.qualedex.aquila.controller.ShakeAnimation
import com.qualedex.aquila.view.PINView

class PinSignatureFragment : MDDialogFragment() {
    override val layoutResId: Int
        get() = DimenResourceIds.signatureDialogLayout

    private var _binding: PinInputBinding? = null
    /**
     * Throws if read while _binding is null, outside the view's lifetime.
     */
    private val binding: PinInputBinding
        get() = _binding!!

    private val onCancelClick =
        View.OnClickListener {
            cancelSignature()
        }

    private val handleBackKey =
        DialogInterface.OnKeyListener { _, i, _ ->
            if (i == KeyEvent.KEYCODE_BACK) {
                cancelSignature()
            }
            // Returning false leaves the back key event unconsumed after cancelSignature runs.
            false
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PinInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.setOnKeyListener(handleBackKey)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val formInfo = AppController.instance?.currentFormInfo

        // hide the password option when PIN is the verification method
        if (formInfo == VerificationMethod.PIN) {
            // INVISIBLE hides the switch to password entry but keeps its layout space.
            binding.titleView.visibility = View.INVISIBLE
        } else {
            binding.titleView.visibility = View.VISIBLE
        }

        binding.root.setCornerBackground(ColorIds.colorId21, 5f)

        binding.messageView.text =
            (activity as? SignatureActivity)?.getFormName()

        // Set static listeners
        binding.titleView.setOnClickListener {
            // Ignores taps that arrive after the fragment stops being visible, so a dismissed
            // dialog cannot open the password dialog.
            if (isVisible) {
                switchToPassword()
            }
        }
        binding.iconView.setOnClickListener(onCancelClick)
        binding.pinView.setOnPINEnteredListener(
            object : PINView.OnPINEnteredListener {
                // Left empty: only a complete entry triggers verification.
                override fun onPINChanged(pinView: PINView) {
                }

                override fun onPINEntered(pinView: PINView) {
                    // The same visibility guard keeps a late entry from starting a check after
                    // dismissal.
                    if (isVisible) {
                        verifyPin()
                    }
                }
            },
        )
    }

    private fun updateStatusLabel() {
        context?.let {
            binding.messageView.setTextColor(
                ContextCompat.getColor(
                    it,
                    ColorIds.colorId8,
                ),
            )
        }
        binding.messageView.text =
            (activity as? SignatureActivity)?.getFormName()
    }

    private fun cancelSignature() {
        dismiss()
        (activity as? SignatureActivity)?.completeSignature()
    }

    private fun switchToPassword() {
        // Dismisses this dialog first, then the activity shows a new PasswordSignatureFragment.
        dismiss()
        (activity as? SignatureActivity)?.showPasswordFragment()
    }

    @Suppress("SwallowedException")
    private fun verifyPin() {
        (scope.runInBackground {
                with(activity as? SignatureActivity) {
                    this?.verifyPin(binding.pinView.pin.toString())
                }
            }).runCatchingSuspend<Boolean?>() { verified, e ->
            if (verified == null || e != null) {
                EventBusFacade.post(LoggingEvent("PinSignatureFragment", "failed to get user or password for pin", e))
            } else if (verified == false) {
                // shake the PIN view and clear the PIN once the shake has finished
                val animation =
                    ShakeAnimation(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            resources.displayMetrics,
                        ),
                    )
                // The listener is set before startAnimation, so the end event that clears the PIN
                // is delivered.
                animation.setAnimationListener(
                    object : ShakeAnimation.AnimationEndListener() {
                        override fun onAnimationEnd() {
                            binding.pinView.pin = null
                        }
                    },
                )
                shakePinError()
                binding.pinView.startAnimation(animation)
            } else {
                // Puts back the normal color and the form name after any earlier incorrect-PIN
                // message.
                updateStatusLabel()
                with(activity as? SignatureActivity) {
                    // showCancelDialog dismisses this fragment as well as any password fragment.
                    this?.showCancelDialog()
                }
            }
        }
    }

    private fun shakePinError() {
        context?.let {
            binding.messageView.setTextColor(
                ContextCompat.getColor(
                    it,
                    ColorIds.colorId23,
                ),
            )
        }
        binding.messageView.text = context?.getString(StringResourceIds.incorrectPin)
    }

    companion object
}
