/*
 * Shows a dialog where the user enters a new password twice and sends it as a change-password
 * request. Each edit of the new-password field re-checks four rules (length, uppercase, lowercase,
 * digit), redraws the rules list with met rules marked, and enables the submit button only when
 * all rules pass and the confirm field is not empty. Submitting checks that both fields match and
 * that the network is up, shows a loading indicator and posts a ChangePasswordEvent built from
 * username, token and the new password. The ChangePasswordCompletedEvent that comes back either
 * posts a finished event or shows an error in the footer text.
 */
package com.qualedex.aquila.controller.recoverpassword

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.ui.binding.SignupFormBinding
import app.navigation.CornerType
import app.navigation.addOnTextChanged
import app.navigation.createCornerSelector
import app.resources.ColorIds
import app.resources.DimenResourceIds
import app.resources.StringResourceIds
import app.user.UserRegistry
import app.controller.EventBusFacade
import app.event.ChangePasswordCompletedEvent
import app.event.ChangePasswordEvent
import app.event.ResetPasswordFragmentFinishedEvent
import app.forms.resetStoredLocale
import app.network.Response
import helpers.OutsideTouchListener
import app.review.helpers.SessionListener
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reset password Dialog fragment
 */
open class ResetPasswordFragment : MDDialogFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; getBinding throws
     * outside that window.
     */
    private var binding: SignupFormBinding? = null

    fun getBinding(): SignupFormBinding = binding!!

    private var disposable: UserRegistry? = null

    /**
     * Both token and username must be set before the user submits, because submitReset returns
     * silently if either is null.
     */
    var token: String? = null

    var username: String? = null

    private fun trimmedText(field: EditText): String {
        return field.text?.toString()?.trim().orEmpty()
    }

    private fun isPasswordValid(pwd: String): Boolean {
        return hasMinLength(pwd) &&
            hasUppercase(pwd) &&
            hasLowercase(pwd) &&
            hasDigit(pwd)
    }

    /**
     * The new password is read from emailInput and the confirmation from passwordInput, both
     * trimmed.
     */
    private fun getNewPassword(): String {
        return trimmedText(getBinding().emailInput)
    }

    private fun getConfirmPassword(): String {
        return trimmedText(getBinding().passwordInput)
    }

    /**
     * Requires at least 8 characters: "Abcdefg1" has length 8 and passes, "Abcdef1" has length 7
     * and fails.
     */
    private fun hasMinLength(pwd: String): Boolean = pwd.length > 7
    /**
     * Each pattern is wrapped in .* so matches succeeds when at least one such character appears
     * anywhere.
     */
    private fun hasUppercase(pwd: String): Boolean = Regex(".*[A-Z].*").matches(pwd)
    private fun hasLowercase(pwd: String): Boolean = Regex(".*[a-z].*").matches(pwd)
    private fun hasDigit(pwd: String): Boolean = Regex(".*\\d.*").matches(pwd)

    private fun showError(view: TextView) {
        view.visibility = View.VISIBLE
    }

    /**
     * Only checks the rules and that the confirm field has text; whether the two fields are equal
     * is checked later in submitReset.
     */
    private fun updateSubmitEnabled() {
        val newPass = getNewPassword()
        val confirmPass = getConfirmPassword()
        val valid = isPasswordValid(newPass)
        getBinding().submitButton.isEnabled = valid && confirmPass.isNotEmpty()
    }

    /**
     * The checks run in order: mismatch, then network, then missing username or token. Only when
     * all pass does it show loading and post the request, whose result arrives in onEvent.
     */
    private fun submitReset() {
        val password = getNewPassword()
        val confirm = getConfirmPassword()
        if (password != confirm) {
            getBinding().footerText?.let {
                it.text = getString(StringResourceIds.passwordMismatch)
                showError(it)
            }
            return
        }

        if (!UserController.getInstance().isNetworkAvailable()) {
            getBinding().footerText?.let {
                it.text = getString(StringResourceIds.networkError)
                showError(it)
            }
            return
        }

        val currentUsername = username ?: return
        val currentToken = token ?: return
        showProgress()
        EventBusFacade.post(ChangePasswordEvent(currentUsername, currentToken, password))
    }

    /**
     * Builds the header followed by one line per rule, prefixed with a check mark when met and a
     * bullet otherwise.
     */
    private fun createRequirementsSpan(): SpannableString {
        val context = activity!!
        val builder = StringBuilder()
        builder.append(context.getString(StringResourceIds.requirementsHeader))

        val requirements =
            intArrayOf(
                StringResourceIds.minLengthRequirement,
                StringResourceIds.uppercaseRequirement,
                StringResourceIds.lowercaseRequirement,
                StringResourceIds.digitRequirement,
            )

        // Records where each met rule's line starts; a value of 0 means the rule was not met.
        val successStarts = IntArray(requirements.size)
        for (i in requirements.indices) {
            val messageResId = requirements[i]
            val passwordText = getBinding().emailInput.text?.toString().orEmpty()
            // The index picks the check, so the order of requirements must match these branches.
            val satisfied =
                when (i) {
                    0 -> hasMinLength(passwordText)
                    1 -> hasUppercase(passwordText)
                    2 -> hasLowercase(passwordText)
                    3 -> hasDigit(passwordText)
                    else -> null
                }
            when (satisfied) {
                true -> {
                    successStarts[i] = builder.length
                    builder.append("\n\u2713 ")
                }
                false -> builder.append("\n\u2022 ")
                null -> builder.append("\n\u2022 ")
            }
            builder.append(context.getString(messageResId))
        }
        val spannable = SpannableString(builder.toString())

        // Each span colors two characters from the recorded start, the newline and the check mark.
        // For "Abcdefg1" all four rules pass, so four marks are colored.
        for (i in successStarts.indices) {
            val start = successStarts[i]
            if (start != 0) {
                spannable.setSpan(
                    ForegroundColorSpan(context.resources.getColor(ColorIds.requirementMetColor)),
                    start,
                    start + 2,
                    0,
                )
            }
        }
        return spannable
    }

    fun showProgress() {
        (activity as? SessionListener)?.showLoading()
    }

    fun hideProgress() {
        (activity as? SessionListener)?.hideLoading()
    }

    /**
     * The branches are tried in order, so a network error wins over the others. PASSWORD_REUSE and
     * HTTP 409 both map to the reused-password message.
     */
    private fun resolveErrorMessage(event: ChangePasswordCompletedEvent): String {
        return when {
            event.response.isNetworkError() -> getString(StringResourceIds.networkError)
            event.response.errorType == Response.ErrorType.PASSWORD_REUSE -> getString(StringResourceIds.passwordReused)
            event.response.statusCode == 409 -> getString(StringResourceIds.passwordReused)
            else -> getString(StringResourceIds.genericError)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SignupFormBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * Removes the touch listener and unregisters the UserRegistry listener. It then nulls the
     * binding so the view tree is not kept.
     */
    override fun onDestroyView() {
        view?.setOnTouchListener(null)
        super.onDestroyView()
        disposable?.unregisterListener()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: ChangePasswordCompletedEvent) {
        hideProgress()
        // On success this fragment does not dismiss itself. It only posts the finished event with
        // the new password and canceled = false.
        if (event.response.isSuccess()) {
            EventBusFacade.post(
                ResetPasswordFragmentFinishedEvent(event.newPassword, canceled = false),
            )
        } else {
            getBinding().footerText?.let {
                it.text = resolveErrorMessage(event)
                showError(it)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog? = this.dialog
        dialog?.window?.attributes?.windowAnimations = DimenResourceIds.dialogAnimation

        // With isCancelable false, back press and outside taps do not close the dialog;
        // forgotButton is the only way to close it.
        view.setOnTouchListener(OutsideTouchListener(activity!!))
        isCancelable = false

        getBinding().submitButton.background = createCornerSelector(context, 5f, CornerType.BOTTOM_CORNER)
        getBinding().submitButton.text = getString(StringResourceIds.resetButtonLabel)
        // Resets the stored locale only when no request is pending. It then dismisses and posts a
        // finished event with no password and canceled = true.
        getBinding().forgotButton.setOnClickListener {
            if (!UserController.getInstance().hasPendingRequest()) {
                resetStoredLocale()
            }
            this.dismiss()
            EventBusFacade.post(
                ResetPasswordFragmentFinishedEvent(null, canceled = true),
            )
        }

        getBinding().emailLayout.setPasswordVisibilityToggleEnabled(true)
        getBinding().passwordLayout.setPasswordVisibilityToggleEnabled(true)

        getBinding().emailInput.typeface = android.graphics.Typeface.DEFAULT
        // Edits to the new password refresh the button state and the rules list and hide any
        // footer error.
        getBinding().emailInput.addOnTextChanged {
            updateSubmitEnabled()
            getBinding().passwordLabel.text = createRequirementsSpan()
            getBinding().footerText.visibility = View.INVISIBLE
        }
        // Returning false leaves the IME action to the default handling.
        getBinding().emailInput.setOnEditorActionListener(
            TextView.OnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->
                false
            },
        )

        getBinding().passwordInput.typeface = android.graphics.Typeface.DEFAULT
        // Edits to the confirm field do not rebuild the rules list, since the rules only look at
        // the new password.
        getBinding().passwordInput.addOnTextChanged {
            updateSubmitEnabled()
            getBinding().footerText.visibility = View.INVISIBLE
        }

        // The IME done action submits only when the new password meets all rules; otherwise it
        // returns false.
        getBinding().passwordInput.setOnEditorActionListener(
            TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && isPasswordValid(getNewPassword())) {
                    submitReset()
                    return@OnEditorActionListener true
                }
                false
            },
        )

        // Draws the rules once at start, before any text change has fired.
        getBinding().passwordLabel.text = createRequirementsSpan()

        getBinding().submitButton.setOnClickListener { submitReset() }

        updateSubmitEnabled()
        // Created at the end of view setup, and its listener is unregistered in onDestroyView.
        disposable = UserRegistry(activity)
    }

    companion object
}
