/*
 * Shows a dialog that loads the user's security question, lets the user type an answer and sends
 * it for checking. The username is given through setUsername and kept across recreation in the
 * saved state. On the first onResume the fragment posts LoadSecurityQuestionEvent; the answer
 * event maps questionId to a string resource or ends the flow with an error dialog. Submitting
 * calls UserController.verifySecurityAnswer, and its VerifySecurityAnswerCompletedEvent either
 * posts SecurityQuestionFinishedEvent(false), shows an inline hint for a wrong answer, or shows an
 * error dialog that keeps the dialog open. Cancelling, or an error while loading, posts
 * SecurityQuestionFinishedEvent(true).
 */
package com.qualedex.aquila.controller.recoverpassword

import android.app.Dialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.analytics.RightSecurityAnswerEnteredEvent
import app.analytics.WrongSecurityAnsweredEnteredEvent
import app.controller.EventBusFacade
import app.event.LoadSecurityQuestionCompletedEvent
import app.event.LoadSecurityQuestionEvent
import app.event.SecurityQuestionFinishedEvent
import app.event.VerifySecurityAnswerCompletedEvent
import app.forms.resetStoredLocale
import app.navigation.CornerType
import app.navigation.addOnTextChanged
import app.navigation.createCornerSelector
import app.navigation.setCornerBackground
import app.network.Response
import app.resources.ColorIds
import app.resources.DimenResourceIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import helpers.OutsideTouchListener
import app.review.helpers.SessionListener
import app.ui.binding.ConfirmDialogBinding
import analytics.events.EventDispatcher
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Recover password dialog fragment
 */
open class SecurityQuestionFragment : MDDialogFragment() {
    private var binding: ConfirmDialogBinding? = null

    private fun getBinding(): ConfirmDialogBinding = binding!!

    private var username: String? = null

    /**
     * Not saved in the instance state, so a recreated fragment loads the question again on its
     * first resume.
     */
    private var hasResumed = false

    private var answerWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value set through setUsername before onCreate takes priority over the saved one.
        if (username == null) {
            username = savedInstanceState?.getString(KEY_USERNAME)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_USERNAME, username)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Asks for a window without a title before the layout is inflated and returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = ConfirmDialogBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        // Removes the watcher while the binding still exists, then drops the binding.
        getBinding().inputField.removeTextChangedListener(answerWatcher)
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The loading indicator is shown even when username is null, but the request is only
        // posted when a username exists.
        if (!hasResumed) {
            hasResumed = true
            (activity as? SessionListener)?.showLoading()
            username?.let {
                EventBusFacade.post(LoadSecurityQuestionEvent(it))
            }
        }
    }

    private fun submitAnswer() {
        (activity as? SessionListener)?.showLoading()
        // The answer is sent untrimmed, even though updateSubmitEnabled trims it to decide whether
        // the button is enabled.
        val answer = getBinding().inputField.text.toString()
        UserController.getInstance().verifySecurityAnswer(username, answer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadSecurityQuestionCompletedEvent) {
        (activity as? SessionListener)?.hideLoading()
        if (event.response.isSuccess()) {
            // The string resource name is built from questionId. If no such string exists,
            // getIdentifier returns 0 and the flow ends with an error dialog.
            val questionText = "security_question_${event.response.questionId}"
            val resId =
                resources.getIdentifier(
                    questionText,
                    "string",
                    activity?.packageName,
                )
            if (resId != 0) {
                getBinding().messageText.text = getString(resId)
            } else {
                showErrorDialog(event.response, isClose = true)
                dismiss()
            }
        } else {
            showErrorDialog(event.response, isClose = true)
            dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: VerifySecurityAnswerCompletedEvent) {
        (activity as? SessionListener)?.hideLoading()
        if (event.response.isSuccess()) {
            EventDispatcher.dispatch(RightSecurityAnswerEnteredEvent())
            EventBusFacade.post(SecurityQuestionFinishedEvent(false))
        } else {
            EventDispatcher.dispatch(WrongSecurityAnsweredEnteredEvent())
            // A wrong answer only shows the inline hint so the user can retry; other failures show
            // a dialog without closing this one.
            if (event.response.errorType == Response.ErrorType.BAD_SECURITY_ANSWER) {
                setErrorVisible(true)
            } else {
                showErrorDialog(event.response, isClose = false)
            }
        }
    }

    /**
     * Picks the network message when the response is a network error and the generic message
     * otherwise. When isClose is true, pressing OK posts SecurityQuestionFinishedEvent(true) to
     * end the flow.
     */
    private fun showErrorDialog(
        response: Response,
        isClose: Boolean,
    ) {
        val errorTextId =
            if (response.isNetworkError()) {
                StringResourceIds.networkError
            } else {
                StringResourceIds.genericError
            }
        RichMessageDialog(requireActivity()).apply {
            setMessage(errorTextId)
            setPositiveText(StringResourceIds.okLabel)
            setOnPositive {
                if (isClose) {
                    EventBusFacade.post(SecurityQuestionFinishedEvent(true))
                }
            }
            create()
            show()
        }
    }

    private fun setErrorVisible(visible: Boolean) {
        getBinding().hintText.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun updateSubmitEnabled() {
        // Trimming drops every character up to and including the space, so an answer of only
        // spaces keeps the button disabled.
        val enabled = getBinding().inputField.text.toString().trim { it <= ' ' }.isNotEmpty()
        getBinding().submitButton.isEnabled = enabled
    }

    fun setUsername(value: String?) {
        username = value
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnTouchListener(OutsideTouchListener(requireActivity()))
        isCancelable = false

        val dialog: Dialog? = this.dialog
        dialog?.window?.attributes?.windowAnimations = DimenResourceIds.dialogAnimation

        getBinding().toolbarRelative.setCornerBackground(ColorIds.dialogBackgroundColor, 5f)
        getBinding().submitButton.background = createCornerSelector(context, 4f, CornerType.BOTTOM_CORNER)
        // Resets the stored locale, posts the finished event as cancelled, then dismisses.
        getBinding().cancelButton.setOnClickListener {
            resetStoredLocale()
            EventBusFacade.post(SecurityQuestionFinishedEvent(true))
            this.dismiss()
        }

        // The watcher is kept so onDestroyView can remove it. Typing re-checks the button and
        // hides the wrong-answer hint.
        answerWatcher =
            getBinding().inputField.addOnTextChanged {
                updateSubmitEnabled()
                setErrorVisible(false)
            }

        // The IME done action submits even when the field is empty, unlike the button, which stays
        // disabled then.
        getBinding().inputField.setOnEditorActionListener(
            TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitAnswer()
                    return@OnEditorActionListener true
                }
                false
            },
        )

        getBinding().submitButton.setOnClickListener {
            submitAnswer()
        }

        // Sets the button state and hides the hint before any typing has occurred.
        updateSubmitEnabled()
        setErrorVisible(false)
    }

    companion object {
        /**
         * Key under which username is written in onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_USERNAME = "username"
    }
}
