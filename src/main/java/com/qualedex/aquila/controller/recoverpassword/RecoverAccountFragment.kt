/*
 * Runs the account-recovery dialog: it collects an email or user input, validates it, looks up a
 * locally stored user in the background, then either asks the user controller for a password reset
 * or passes credentials to the host activity. The `email` field is shared by the prefill in
 * onViewCreated, the text watcher and validateAndRecover, so all three see the latest input. Reset
 * results come back as a RecoverPasswordCompletedEvent on the main thread. onEvent hides the
 * loading indicator, then either shows a success dialog or posts a telemetry event and asks the
 * activity for its cancel dialog.
 */
package com.qualedex.aquila.controller.recoverpassword

import app.model.User
import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.forms.CryptoUtil
import app.forms.resetStoredLocale
import app.event.RecoverPasswordCompletedEvent
import app.model.ExternalUserType
import app.navigation.CornerType
import app.navigation.addOnTextChanged
import app.navigation.createCornerSelector
import app.navigation.setCornerBackground
import app.network.Response
import app.resources.ColorIds
import app.resources.DimenResourceIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.telemetry.AuthFailureEvent
import app.telemetry.BadRequestEvent
import app.telemetry.InternalErrorEvent
import app.telemetry.RecoverSuccessEvent
import app.telemetry.ServiceUnavailableEvent
import app.telemetry.UnrecognizedEmailEvent
import app.ui.binding.LoginFormBinding
import app.repository.UserRepository
import analytics.events.EventDispatcher
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

class RecoverAccountFragment // default Constructor
    : MDDialogFragment() {

    // Valid only between onCreateView and onDestroyView, so reading `binding` outside that window
    // throws.
    private var _binding: LoginFormBinding? = null
    val binding get() = _binding !!
    private var emailWatcher: TextWatcher? = null
    // Can be preset before the view exists, because onViewCreated copies it into the input field.
    var email: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the dialog title bar while the view is being built, before the dialog shows its
        // content.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The watcher is detached before the binding is dropped, so it does not keep the old view
        // alive.
        binding.inputField.removeTextChangedListener(emailWatcher)
        emailWatcher = null
        _binding = null
        super.onDestroyView()
    }

    // MAIN_ORDERED queues delivery on the main thread even when the event is posted from the main
    // thread, so the view calls below run on the UI thread.
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: RecoverPasswordCompletedEvent) {
        (activity as? RecoverAccountActivity)?.hideLoading()
        // A plain success shows the result dialog. A recovered response posts success telemetry
        // and shows the activity's cancel dialog instead.
        if (event.response.isSuccess()) {
            showResultDialog()
        } else if (event.response.isRecovered()) {
            EventDispatcher.post(RecoverSuccessEvent())
            (activity as? RecoverAccountActivity)?.showCancelDialog()
        } else {
            // Error types not listed here post the same event as UNRECOGNIZED_EMAIL.
            when (event.response.errorType) {
                Response.ErrorType.BAD_REQUEST -> EventDispatcher.post(BadRequestEvent())
                Response.ErrorType.AUTHENTICATION_FAILURE -> EventDispatcher.post(AuthFailureEvent())
                Response.ErrorType.UNRECOGNIZED_EMAIL -> EventDispatcher.post(UnrecognizedEmailEvent())
                Response.ErrorType.SERVICE_UNAVAILABLE -> EventDispatcher.post(ServiceUnavailableEvent())
                Response.ErrorType.INTERNAL_SERVER_ERROR -> EventDispatcher.post(InternalErrorEvent())
                else -> EventDispatcher.post(UnrecognizedEmailEvent())
            }
            (activity as? RecoverAccountActivity)?.showCancelDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // labelText1.
        isCancelable = false
        dialog?.window?.attributes?.windowAnimations = DimenResourceIds.recoverAccountAnimation
        // labelText1 is the close button and labelText5 the submit button. Their bottom-corner
        // selectors match the button row's rounded bottom.
        binding.labelText1.setOnClickListener(this::onCloseClicked)
        binding.container.setCornerBackground(
            color = ColorIds.dialogBackground,
            radius = 5f
        )
        binding.buttonRow.setCornerBackground(
            color = ColorIds.dialogBackground,
            radius = 4f,
            corner = CornerType.BOTTOM_CORNER
        )
        binding.labelText5.background = createCornerSelector(context, 4f, CornerType.BOTTOM_RIGHT_ONLY)
        binding.labelText1.background = createCornerSelector(context, 4f, CornerType.BOTTOM_LEFT_ONLY)
        binding.labelText5.setOnClickListener(this::onSubmitClicked)
        binding.inputField.setText(email)
        // Blank input keeps submit disabled, so "" or "   " cannot be submitted until text is
        // typed.
        binding.labelText5.isEnabled = !email.isBlank()
        showError("", false)
        // The watcher is attached after setText, so the prefilled text does not trigger it.
        setupEmailWatcher()
    }

    private fun setupEmailWatcher() {
        emailWatcher = binding.inputField.addOnTextChanged { text ->
            val textEquals = text == this.email
            // When the text differs from the stored email, the error is hidden and submit is
            // re-enabled only for non-blank text. `email` is updated in every case.
            if (!textEquals) {
                showError("", false)
                binding.labelText5.isEnabled = text != null && !text.isBlank()
            }
            // Null text is stored as an empty string.
            this.email = text?.toString() ?: ""
        }
    }

    private fun onCloseClicked(view: View) {
        resetStoredLocale()
        (activity as? RecoverAccountActivity)?.closeActivity()
    }

    private fun onSubmitClicked(view: View) = validateAndRecover()

    private fun validateAndRecover() {
        // An error is shown only when the input fails both the email pattern and the controller's
        // own check. Passing either one continues to the lookup.
        if (!isValidEmail(email) && !UserController.getInstance().isValidInput(email)) {
            showError(getString(StringResourceIds.invalidEmail), true)
        } else {
            (activity as? RecoverAccountActivity)?.showLoading()
            (scope.runInBackground {
                    // The lookup runs on the fragment's scope off the UI path. The callback
                    // ignores its exception argument and treats a failed lookup like a missing
                    // user.
                    UserRepository.getInstance().findUserByName(email)
                }).runCatchingSuspend { user: User?, _: Exception? ->
                val existingUsername = if (user == null) null
                else CryptoUtil.instance.getUsername(context, user.userName)
                // With no local user, or when CryptoUtil returns null for the stored name, the
                // code falls back to a server reset.
                if (user == null || existingUsername == null) {
                    sendRecoveryEmail()
                } else {
                    // Users whose origin equals that external-type value still go through the
                    // server reset. Other locally known users skip the server and are handed to
                    // the activity together with the value from CryptoUtil.
                    if (user.origin == ExternalUserType.myMedidataUser.value) {
                        sendRecoveryEmail()
                    } else {
                        (requireActivity() as? RecoverAccountActivity)?.hideLoading()
                        (requireActivity() as? RecoverAccountActivity)?.onCredentialsEntered(
                            username = email,
                            password = existingUsername
                        )
                    }
                }
            }
        }
    }

    // Nothing is returned here, so the loading indicator shown in validateAndRecover stays up
    // until onEvent hides it.
    private fun sendRecoveryEmail() {
        UserController.getInstance().requestPasswordReset(email)
    }

    private fun showResultDialog() {
        // Throws if the fragment is no longer attached to an activity.
        val dialog = RichMessageDialog(activity!!)

        dialog.setMessage(StringResourceIds.recoverAccountSuccessMessage)
        dialog.setPositiveText(StringResourceIds.dialogPositiveButton)

        dialog.create()
        dialog.show()
    }

    /**
     * Displays an error message
     */
    private fun showError(message: String, status: Boolean) {
        // A true status shows the message and a false status hides it. INVISIBLE keeps the label's
        // space, so the layout does not shift.
        if (status) {
            binding.labelText2.text = message
            binding.labelText2.visibility = View.VISIBLE
        } else {
            binding.labelText2.visibility = View.INVISIBLE
        }
    }

    companion object {

        private fun isValidEmail(email: String): Boolean {
            val emailPattern = Pattern.compile("^[a-zA-Z0-9._%+-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z0-9]+\$")
            return emailPattern.matcher(email).matches()
        }
    }
}
