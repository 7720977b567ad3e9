/*
 * Shows a non-cancelable dialog that asks the user to re-enter their password before a reset. On
 * view creation it loads the current user in the background and keeps the name and the value built
 * by AccountCredentials. Typing enables submit only for non-empty input and restores the prompt.
 * Submit or the keyboard's Done action compares the trimmed input with the stored value. A match
 * asks MenuActivity to open the reset step; a mismatch disables submit and shows a red error
 * title.
 */
package com.qualedex.aquila.controller.recoverpassword

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import app.ui.binding.TextInputFormBinding
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDDialogFragment
import com.qualedex.aquila.controller.menu.MenuActivity
import app.controller.EventBusFacade
import app.event.ErrorEvent
import helpers.OutsideTouchListener
import app.navigation.CornerType
import app.navigation.addOnTextChanged
import app.navigation.createCornerSelector
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.UserRepository
import com.qualedex.aquila.R

class PreviousPasswordFragment : MDDialogFragment() {
    private var userName: String? = null

    /**
     * Stays null until the background load succeeds, so no input can match before then or after a
     * failed load.
     */
    private var previousPassword: String? = null

    private var binding: TextInputFormBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, when binding is null.
     */
    val requireBinding get() = binding!!

    private fun verifyPassword() {
        // Trimming makes input such as "  abc " compare equal to a stored "abc".
        val password = requireBinding.inputEditText?.text.toString().trim()

        if (this.previousPassword == password) {
            (activity as? MenuActivity)?.showResetPasswordAfterCheck()
        } else {
            // Submit stays disabled until the text changes, because the text listener re-enables
            // it.
            setSubmitEnabled(false)
            requireBinding.titleText.text = getString(R.string.incorrect_password)
            context?.let { requireBinding.titleText.setTextColor(ContextCompat.getColor(it, R.color.md_red)) }
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        requireBinding.submitButton.isEnabled = enabled
    }

    fun setUserName(previousUserName: String?) {
        this.userName = previousUserName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextInputFormBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.PreviousPasswordDialogAnimation
        }

        // Throws if the fragment is not attached to an activity.
        view.setOnTouchListener(OutsideTouchListener(activity!!))

        // Without cancel-by-back or outside tap, the dialog only closes through the cancel button
        // or a matching password.
        isCancelable = false

        requireBinding.submitButton?.background = createCornerSelector(
            context = context,
            radius = 5f,
            corner = CornerType.BOTTOM_CORNER
        )

        setSubmitEnabled(false)

        requireBinding.cancelButton?.setOnClickListener {
            dismiss()
            activity?.finish()
        }

        requireBinding.inputLayout.isPasswordVisibilityToggleEnabled = true
        requireBinding.inputEditText.typeface = Typeface.DEFAULT

        // Each edit clears the error state: the title goes back to the prompt in gray, and submit
        // follows whether the field is empty.
        requireBinding.inputEditText.addOnTextChanged {
            setSubmitEnabled(!requireBinding.inputEditText.text.isNullOrEmpty())
            requireBinding.titleText.text = getString(R.string.confirm_to_continue)
            context?.let { requireBinding.titleText.setTextColor(ContextCompat.getColor(it, R.color.dark_gray)) }
        }

        requireBinding.inputEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyPassword()
                // Consuming Done prevents the default editor action; other actions return false
                // and keep their default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        requireBinding.submitButton?.setOnClickListener { verifyPassword() }

        // The user lookup and credential building run off the main thread; the result and any
        // exception arrive together in the next block.
        scope.runInBackground {
            val user = UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())
            AccountCredentials(user, this@PreviousPasswordFragment)
        }.runCatchingSuspend { account: AccountCredentials?, throwable: Exception? ->
            if (account?.userName != null && account.password != null && throwable == null) {
                this.setUserName(account.userName)
                this.previousPassword = account.password
            } else {
                EventBusFacade.instance.post(
                    ErrorEvent(
                        "PreviousPasswordFragment",
                        "Failed to load user or password", throwable
                    )
                )
            }
        }
    }
}
