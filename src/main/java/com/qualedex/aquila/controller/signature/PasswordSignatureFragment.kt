/*
 * Shows a password dialog for signing a form, with the form's signature label as the detail text.
 * The confirm label passes the typed text to SignatureActivity.verifyPassword. A false result
 * shows an incorrect-password message in the error color; otherwise the activity's
 * showCancelDialog runs. The close icon and the back key both dismiss the dialog and call
 * completeSignature. The binding exists only between onCreateView and onDestroyView, and the text
 * watcher added in onViewCreated is removed again in onDestroyView.
 */
package com.qualedex.aquila.controller.signature

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.navigation.CornerType
import app.navigation.addOnTextChanged
import app.navigation.setCornerBackground
import app.resources.ColorIds
import app.resources.DimenResourceIds
import app.resources.StringResourceIds
import app.ui.binding.TextInputRowBinding
import com.qualedex.aquila.controller.MDDialogFragment

class PasswordSignatureFragment : MDDialogFragment() {

    override val layoutResId: Int
        get() = DimenResourceIds.signatureDialogLayout
    /**
     * Assigned in onViewCreated and read in onDestroyView to remove the watcher.
     */
    private lateinit var passwordTextWatcher: TextWatcher
    private var _binding: TextInputRowBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding: TextInputRowBinding
        get() = _binding!!
    /**
     * Last text seen by the watcher, so callbacks that leave the text unchanged do not reset the
     * label.
     */
    private var password: String = ""

    private val onCancelClick = View.OnClickListener { cancelSignature() }

    private val onConfirmClick = View.OnClickListener {
        confirmPassword()
    }

    /**
     * Calls cancelSignature for any key event with the back key code and returns false, so the
     * event is not reported as consumed.
     */
    private val handleBackKey = DialogInterface.OnKeyListener { _, i, _ ->
        if (i == KeyEvent.KEYCODE_BACK) {
            cancelSignature()
        }
        return@OnKeyListener false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TextInputRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Must run before _binding is nulled, since the binding getter would throw afterwards.
        binding.inputEditText.removeTextChangedListener(passwordTextWatcher)
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The dialog is null-checked because it may not exist for this fragment.
        dialog?.setOnKeyListener(handleBackKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentLayout.setCornerBackground(ColorIds.colorId21, 5f)

        binding.statusText.setCornerBackground(
            ColorIds.colorId22,
            4f,
            CornerType.BOTTOM_CORNER,
        )

        binding.detailText.text = (activity as? SignatureActivity)?.getFormName()

        // Set static listeners
        binding.iconImage.setOnClickListener(onCancelClick)
        binding.statusText.setOnClickListener(onConfirmClick)

        // Add password listener
        passwordTextWatcher = binding.inputEditText.addOnTextChanged {
            val updatedPassword = it.toString()
            val passwordChanged = updatedPassword != password
            password = updatedPassword
            // Clears an incorrect-password message: after an error, typing any character restores
            // the normal color and the form name.
            if (passwordChanged) {
                updateStatusLabel()
            }
        }
    }

    private fun updateStatusLabel() {
        context?.let {
            binding.detailText.setTextColor(
                ContextCompat.getColor(
                    it,
                    ColorIds.colorId8,
                ),
            )
        }
        binding.detailText.text = (activity as? SignatureActivity)?.getFormName()
    }

    private fun cancelSignature() {
        dismiss()
        (activity as? SignatureActivity)?.completeSignature()
    }

    private fun confirmPassword() {
        with(activity as? SignatureActivity) {
            // Comparing with false sends a null activity to the else branch, where the ?. call
            // does nothing; only a real false result shows the error.
            if (this?.verifyPassword(binding.inputEditText.text.toString()) == false) {
                showPasswordError()
            } else {
                this?.showCancelDialog()
            }
        }
    }

    private fun showPasswordError() {
        context?.let {
            binding.detailText.setTextColor(
                ContextCompat.getColor(
                    it,
                    ColorIds.colorId23,
                ),
            )
        }
        binding.detailText.text = context?.getString(StringResourceIds.incorrectPassword)
    }

    companion object
}
