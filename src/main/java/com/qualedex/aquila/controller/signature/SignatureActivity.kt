/*
 * Checks the user's identity before a form signature. onCreate loads the user and form through
 * LoadedSignatureData on a background scope. It then shows the PIN dialog if UserRegistry has the
 * user registered, and the password dialog otherwise. The dialogs call back into verifyPassword,
 * verifyPin, completeSignature, showPasswordFragment and showCancelDialog. Results reach the
 * launching FormActivity through setResult: 1 from completeSignature, 2 from the cancel dialog's
 * negative button, and 3 when an auto-advance form id was given. If loading fails, only a log
 * event is posted and no dialog appears.
 */
package com.qualedex.aquila.controller.signature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.forms.CryptoUtil
import app.model.User
import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import app.resources.AttrIds
import app.resources.DimenResourceIds
import app.user.UserRegistry
import com.qualedex.aquila.controller.SessionActivity
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.form.FormViewModel
import form.field.CompositeForm

/**
 * Activity to verify the identity of a user before entering a signature on a form.
 */
class SignatureActivity : SessionActivity() {
    private var user: User? = null
    private var form: CompositeForm? = null
    private var pinManager: UserRegistry? = null

    /**
     * Stays -1 when the extra is absent; any value above -1, including 0, makes showCancelDialog
     * finish with result 3 without asking.
     */
    private var autoAdvanceFormId: Int = -1

    private var pinFragment: PinSignatureFragment? = null
    private var passwordFragment: PasswordSignatureFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFinishOnTouchOutside(false)

        pinManager = UserRegistry(this)
        autoAdvanceFormId = intent.getIntExtra(KEY_AUTO_ADVANCE_EXTRA, -1)

        (scope.runInBackground {
                LoadedSignatureData(this@SignatureActivity)
            }).runCatchingSuspend<LoadedSignatureData?>() { data, e ->
            if (data?.getUser() == null || data.getForm() == null || e != null) {
                EventBusFacade.post(LoggingEvent("SignatureActivity", "Failed to load User or Form", e))
            } else {
                user = data.getUser()
                form = data.getForm()

                // The == true check sends a null registry and an unregistered user alike to the
                // password dialog.
                if (pinManager?.isRegistered(user?.userName) == true) {
                    showPinFragment()
                } else {
                    showPasswordFragment()
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the registry's listener before the activity is destroyed.
        pinManager?.unregisterListener()
        super.onDestroy()
    }

    private fun showPinFragment() {
        val fragment = PinSignatureFragment()
        fragment.show(supportFragmentManager, "PinSignatureFragment")
        pinFragment = fragment
    }

    internal fun completeSignature() {
        // Result code 1, returned with the launching intent.
        setResult(1, intent)
        finish()
    }

    internal fun verifyPassword(password: String): Boolean {
        // Matches the input against the value CryptoUtil.getUsername returns for the user's name;
        // with no user, or a null lookup, the result is false.
        val userPassword = user?.let { CryptoUtil.getUsername(this, it.userName) } ?: return false
        return password == userPassword
    }

    internal fun verifyPin(pin: String): Boolean {
        // The PIN unlocks the user's stored secret value, which is then checked as the password. A
        // PIN that yields null returns false.
        val userPassword =
            pinManager?.getSecretValue(user?.userName, pin)
                ?: return false
        return verifyPassword(userPassword)
    }

    internal fun showPasswordFragment() {
        val fragment = PasswordSignatureFragment()
        fragment.show(supportFragmentManager, "PasswordSignatureFragment")
        passwordFragment = fragment
    }

    fun showCancelDialog() {
        passwordFragment?.dismiss()
        pinFragment?.dismiss()
        // For example, an extra of 5 finishes at once with result 3, while a missing extra (-1)
        // shows the cancel dialog.
        if (autoAdvanceFormId > -1) {
            setResult(3, intent)
            finish()
        } else {
            with(FormViewModel.createCancelDialog(this)) {
                window?.setWindowAnimations(DimenResourceIds.dialogAnimation)
                setOnNegative {
                    setResult(2, intent)
                    finish()
                }
                setOnPositive { completeSignature() }
                create()
                show()
            }
        }
    }

    fun getFormName(): String {
        // Empty until the form has loaded, or when the form has no signature label.
        return form?.signatureLabel ?: ""
    }

    override fun finish() {
        super.finish()
        // Uses the same transition pair that start applies when opening this activity.
        overridePendingTransition(AttrIds.attrId1, AttrIds.attrId2)
    }

    companion object {
        internal const val KEY_FORM_ID = "aquila.signatureactivity.intent.extra.FORM_ID"
        const val KEY_AUTO_ADVANCE_EXTRA = "aquila.signatureactivity.intent.extra.AUTO_ADVANCE_EXTRA"

        fun start(
            activity: Activity,
            formId: Int,
            autoAdvanceFormId: Int?,
        ) {
            val i = Intent(activity, SignatureActivity::class.java)
            i.putExtra(KEY_FORM_ID, formId)
            // A null id leaves the extra out, so onCreate reads the default -1.
            if (autoAdvanceFormId != null) {
                i.putExtra(KEY_AUTO_ADVANCE_EXTRA, autoAdvanceFormId)
            }
            // The caller must be a FormActivity; any other activity makes this cast throw a
            // ClassCastException.
            i.putExtra("OnActivityResultRequestCode", 1)
            (activity as FormActivity).activityResultLauncher.launch(i)
            activity.overridePendingTransition(AttrIds.attrId1, AttrIds.attrId2)
        }
    }
}
