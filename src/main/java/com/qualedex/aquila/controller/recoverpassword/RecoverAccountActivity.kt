/*
 * Runs account recovery as a chain of dialog fragments: credentials entry, security question,
 * password reset and a final success message. The entered username and password are kept in fields
 * and handed to each later fragment, with the password passed on as the reset token. EventBus
 * events delivered on the main thread in posting order move the flow forward, and a canceled step
 * finishes the activity. The result intent is built from the launch intent.
 */
package com.qualedex.aquila.controller.recoverpassword

import app.review.helpers.showLoadingDialog
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.RightSecurityAnswerEnteredEvent
import com.qualedex.aquila.controller.MDActivity
import com.qualedex.aquila.controller.login.LoginActivity
import app.event.ResetPasswordFragmentFinishedEvent
import app.event.SecurityQuestionFinishedEvent
import app.event.VerifySecurityAnswerCompletedEvent
import app.review.helpers.LoadingDialog
import app.review.helpers.SessionListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.qualedex.aquila.R
import app.resources.RichMessageDialog
import analytics.events.EventDispatcher

class RecoverAccountActivity : MDActivity(), SessionListener {
    private var securityQuestionFragment: SecurityQuestionFragment? = null
    private var resetPasswordFragment: ResetPasswordFragment? = null
    private var registration: LoadingDialog? = null
    /**
     * Created eagerly. After recreation, onCreate swaps in the restored instance so later dismiss
     * calls reach the fragment actually shown.
     */
    private var recoverAccountFragment: RecoverAccountFragment = RecoverAccountFragment()
    /**
     * Both stay empty strings until onCredentialsEntered. Before that, the security-question and
     * reset fragments would receive empty values.
     */
    private var username: String = ""
    private var password: String = ""
    /**
     * The result keeps the launch extras, among them the request code LoginActivity routes by, and
     * carries the username held at that moment and the given new password, which may be null.
     */
    private fun buildResultIntent(newPassword: String?): Intent {
        return Intent(this.intent).also { intent ->
            intent.putExtra(USERNAME_KEY, username)
            intent.putExtra(PASSWORD_KEY, newPassword)
        }
    }

    private fun showRecoverAccountFragment() {
        recoverAccountFragment.apply {
            // Prefills the email only when the launch intent carried a username extra.
            intent?.getStringExtra(USERNAME_KEY)?.let { this.email = it }
            show(this@RecoverAccountActivity.supportFragmentManager, "RecoverAccountFragment")
        }
    }

    private fun showSecurityQuestion() {
        securityQuestionFragment = SecurityQuestionFragment().apply {
            setUsername(this@RecoverAccountActivity.username)
        }.also {
            it.show(this@RecoverAccountActivity.supportFragmentManager, "SecurityQuestionFragment")
        }
    }

    fun onCredentialsEntered(username: String, password: String) {
        // Stored before showSecurityQuestion, which reads username when it builds the fragment.
        this.username = username
        this.password = password
        recoverAccountFragment.dismiss()
        showSecurityQuestion()
    }

    fun showCancelDialog() {
        RichMessageDialog(this).apply {
            animationRes = R.style.AppDialogAnimation
            setMessage(R.string.recover_account_cancel_dialog_text)
            setPositiveText(R.string.done)
            setOnPositive {
                closeActivity()
            }
        }.also {
            // The credentials fragment is dismissed before the cancel dialog appears, so the two
            // never show together.
            recoverAccountFragment.dismiss()

            it.create()
            it.show()
        }
    }

    override fun showLoading() {
        // Dismissing first keeps repeated showLoading calls from leaving an earlier dialog on
        // screen with no reference to it.
        hideLoading()
        registration = showLoadingDialog()
    }

    override fun hideLoading() {
        registration?.dismissSafely()
        registration = null
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.hold, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments are shown only on first creation, because after a restore the FragmentManager
        // brings back the one that was showing.
        if (savedInstanceState == null) {
            showRecoverAccountFragment()
        } else {
            (supportFragmentManager.findFragmentByTag("RecoverAccountFragment") as? RecoverAccountFragment)
                ?.let { recoverAccountFragment = it }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SecurityQuestionFinishedEvent) {
        val canceled = event.canceled
        if (canceled) {
            closeActivity()
        } else {
            resetPasswordFragment = ResetPasswordFragment().apply {
                this.username = this@RecoverAccountActivity.username
                this.token = this@RecoverAccountActivity.password
            }.also {
                securityQuestionFragment?.dismiss()
                it.show(this@RecoverAccountActivity.supportFragmentManager, "ResetPasswordFragment")
            }
        }
    }

    fun closeActivity() {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: VerifySecurityAnswerCompletedEvent) {
        // A failed response returns early: nothing is tracked, the cancel flag is ignored and the
        // security question stays up.
        if (event.response.isSuccessful()) {
            EventDispatcher.instance.track(RightSecurityAnswerEnteredEvent())
        } else {
            return
        }

        if (event.canceled) {
            closeActivity()
        } else {
            // Same hand-off as the SecurityQuestionFinishedEvent handler: the stored credentials
            // go to a new reset fragment and the question dialog is dismissed.
            resetPasswordFragment = ResetPasswordFragment().apply {
                this.username = this@RecoverAccountActivity.username
                this.token = this@RecoverAccountActivity.password
            }.also {
                securityQuestionFragment?.dismiss()
                it.show(this@RecoverAccountActivity.supportFragmentManager, "ResetPasswordFragment")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: ResetPasswordFragmentFinishedEvent) {
        resetPasswordFragment?.dismiss()
        // The success dialog appears only for a completed reset with a password; otherwise the
        // activity closes without setting a result here.
        if (!event.canceled && event.newPassword != null) {
            RichMessageDialog(this).apply {
                setMessage(R.string.your_password_has_been_successfully_reset)
                setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
                animationRes = R.style.AppDialogAnimation
                setPositiveText(R.string.done)
                // Pressing done dismisses this dialog, sets RESULT_OK with the new password and
                // finishes.
                setOnPositive(DismissAndReturnAction(this, this@RecoverAccountActivity, event))
            }.also {
                it.create()
                it.show()
            }
        } else {
            closeActivity()
        }
    }

    companion object {
        /**
         * The cast throws ClassCastException when the caller is not a LoginActivity.
         */
        fun start(activity: Activity, requestCode: Int, username: String?) {
            val intent = Intent(activity, RecoverAccountActivity::class.java)
            if (username != null) {
                intent.putExtra(USERNAME_KEY, username)
            }
            // buildResultIntent copies this intent, so the request code comes back in the result.
            intent.putExtra("OnActivityResultRequestCode", requestCode)
            (activity as LoginActivity).resultLauncher.launch(intent)
        }

        fun createResultIntent(activity: RecoverAccountActivity, password: String?) =
            activity.buildResultIntent(password)

        /**
         * The same keys carry the username in and the username and new password back out.
         */
        private const val USERNAME_KEY = "usernamekey"
        private const val PASSWORD_KEY = "passwordkey"
    }
}
