/*
 * Hosts the account menu and the dialogs reachable from it: about, account info, PIN set or reset,
 * and password recovery. onCreate loads the current user off the main thread, and only on success
 * shows the menu and creates loginModel, so the PIN and recovery paths that read loginModel depend
 * on that load having finished. Each menu action dismisses the menu fragment and shows a dialog
 * fragment whose callbacks either return to the menu or finish the activity. Password-reset
 * completion arrives as an EventBus event. Analytics events are posted along the way.
 */
package com.qualedex.aquila.controller.menu

import app.navigation.hideKeyboard
import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import analytics.events.EventDispatcher
import android.os.Bundle
import app.controller.EventBusFacade
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.AboutFragment
import com.qualedex.aquila.controller.MyAccountInfoFragment
import com.qualedex.aquila.controller.ResetPINFragment
import com.qualedex.aquila.controller.SessionActivity
import com.qualedex.aquila.controller.ValidatePINFragment
import com.qualedex.aquila.controller.recoverpassword.PreviousPasswordFragment
import com.qualedex.aquila.controller.recoverpassword.RecoverWithPinFragment
import com.qualedex.aquila.controller.recoverpassword.ResetPasswordFragment
import com.qualedex.mitosis.utilities.convertCalendarToString
import app.event.ErrorEvent
import app.event.PinRegisteredEvent
import app.event.ResetPasswordFragmentFinishedEvent
import app.user.UserRegistry
import app.model.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.UserRepository
import app.resources.AttrIds
import app.resources.DimenResourceIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.forms.CryptoUtil
import app.telemetry.UserLogoutEvent
import app.analytics.MenuClosedWithButtonEvent
import app.analytics.MenuOpenedEvent
import app.analytics.ResetPasswordWithPasswordStartedEvent
import app.analytics.ResetPasswordWithPinStartedEvent
import app.analytics.ResetPinSuccessFromMenuEvent
import app.analytics.SetPinSuccessFromMenuEvent
import java.util.Calendar

class MenuActivity : SessionActivity() {

    private var menuFragment = MenuFragment()
    lateinit var loginModel: UserRegistry
    var user: User? = null

    /**
     * Recovery fragments are created once per activity and reused, which lets the later steps
     * dismiss the earlier ones by reference.
     */
    private var previousPasswordFragment = PreviousPasswordFragment()
    private var recoverWithPinFragment = RecoverWithPinFragment()
    private var resetPasswordFragment = ResetPasswordFragment()

    /**
     * Holds the PIN validation dialog so showResetPin can dismiss it before opening the reset
     * dialog.
     */
    private var pinDialog: ValidatePINFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (scope.runInBackground {
            UserRepository.getInstance().findUser(UserController.getInstance().getRequestId())
        }).runCatchingSuspend { user: User?, t: Exception? ->
            if (user != null && t == null) {
                this.user = user
                EventDispatcher.post(MenuOpenedEvent())
                showMenu()
                initLoginModel()
            } else {
                EventBusFacade.instance.post(
                    ErrorEvent(
                        "MenuActivity",
                        "Failed to load user for menu", t
                    )
                )
            }
        }
    }

    private fun showMenu() {
        menuFragment.show(supportFragmentManager, "MenuFragment")
    }

    /**
     * Opens the PIN set or reset dialog. Cancelling finishes the activity; success shows a
     * confirmation whose button also finishes it.
     */
    private fun showResetPin(title: String) {
        if (pinDialog != null) {
            pinDialog?.dismiss()
        }
        pinDialog = null
        val fragment = ResetPINFragment()
        fragment.setTitle(title)
        fragment.onCancelCallback = {
            finish()
        }
        fragment.onSuccessCallback = {
            RichMessageDialog(this@MenuActivity).apply {
                setAnimationRes(DimenResourceIds.successAnimation)
                setMessage(StringResourceIds.pinSuccessMessage)
                setNegativeText(StringResourceIds.okLabel)
                // The title passed in is the only sign of which flow this is, so comparing it with
                // the set-PIN string picks the set or reset analytics event.
                if (title == fragment.getString(StringResourceIds.setPinTitle)) {
                    EventDispatcher.post(SetPinSuccessFromMenuEvent())
                } else {
                    EventDispatcher.post(ResetPinSuccessFromMenuEvent())
                }
                setOnNegative {
                    finish()
                }
                create()
                show()
            }
        }
        fragment.show(supportFragmentManager, "ResetPINFragment")
    }

    fun logout() {
        EventDispatcher.post(MenuClosedWithButtonEvent())
        finish()
    }

    /**
     * About and account info both dismiss the menu, but their back callback shows it again, while
     * closing them finishes the activity.
     */
    fun showAbout() {
        val fragment = AboutFragment().apply {
            onBackCallback = {
                showMenu()
            }
            onCloseCallback = {
                finish()
            }
        }
        menuFragment.dismiss()
        fragment.show(supportFragmentManager, "AboutFragment")
    }

    /**
     * Posts a logout event stamped with the current time and returns result code 2 to the caller
     * along with the launching intent.
     */
    fun finishWithLogout() {
        val now = Calendar.getInstance()
        EventDispatcher.post(
            UserLogoutEvent(
                convertCalendarToString(now)
            )
        )
        val returnIntent = this.intent
        setResult(2, returnIntent)
        finish()
        // Runs after finish(), which has already requested its own transition, so this pair is the
        // one requested last.
        overridePendingTransition(AttrIds.enterAnimation, AttrIds.exitAnimation)
    }

    fun showMyAccountInfo() {
        val fragment = MyAccountInfoFragment().apply {
            onBackCallback = {
                showMenu()
            }
            onSecondaryCallback = {
                finish()
            }
        }
        menuFragment.dismiss()
        fragment.show(supportFragmentManager, "MyAccountInfoFragment")
    }

    fun showPreviousPassword() {
        EventDispatcher.post(ResetPasswordWithPasswordStartedEvent())
        menuFragment.dismiss()
        previousPasswordFragment.show(supportFragmentManager, "PreviousPasswordFragment")
    }

    fun showRecoverWithPin() {
        EventDispatcher.post(ResetPasswordWithPinStartedEvent())
        menuFragment.dismiss()
        recoverWithPinFragment.show(supportFragmentManager, "RecoverWithPinFragmentTag")
    }

    fun showResetPassword() {
        recoverWithPinFragment.dismiss()
        resetPasswordFragment.username = user?.userName
        // token is null when no user was loaded; otherwise it comes from CryptoUtil.getUsername
        // for the user's name.
        resetPasswordFragment.token = user?.let { CryptoUtil.getUsername(this, it.userName) }
        resetPasswordFragment.show(supportFragmentManager, "ResetPasswordFragment")
    }

    /**
     * Same as showResetPassword but reached from the previous-password step, so it hides the
     * keyboard, posts the start event and dismisses that fragment instead.
     */
    fun showResetPasswordAfterCheck() {
        hideKeyboard()
        EventDispatcher.post(ResetPasswordWithPasswordStartedEvent())
        previousPasswordFragment.dismiss()
        resetPasswordFragment.username = user?.userName
        resetPasswordFragment.token = user?.let { CryptoUtil.getUsername(this, it.userName) }
        resetPasswordFragment.show(supportFragmentManager, "ResetPasswordFragment")
    }

    fun showPinDialog() {
        menuFragment.dismiss()
        // If loginModel reports the logged-in user as registered, the current PIN is validated
        // before the reset dialog; otherwise the set-PIN dialog opens directly. Needs loginModel
        // already initialized.
        if (loginModel.isRegistered(loginModel.loggedInUser)) {
            val title = getString(StringResourceIds.resetPinTitle)
            pinDialog = ValidatePINFragment().apply {
                setTitle(title)
                successCallback = {
                    showResetPin(title)
                }
                cancelCallback = {
                    finish()
                }
                show(supportFragmentManager, "ValidatePINFragment")
            }
        } else {
            showResetPin(getString(StringResourceIds.setPinTitle))
        }
    }

    fun showRecoveryOption() {
        // Chooses PIN-based recovery when loginModel reports the loaded user's name as registered,
        // else recovery by previous password.
        if (loginModel.isRegistered(user?.userName)) {
            showRecoverWithPin()
        } else {
            showPreviousPassword()
        }
    }

    /**
     * Every exit from this activity, including all dialog callbacks, goes through here; an exit
     * animation of 0 means none is played.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.enterAnimation, 0)
    }

    private fun initLoginModel() {
        loginModel = UserRegistry(this)
    }

    override fun onDestroy() {
        // loginModel is created only after a successful user load, so it can still be
        // uninitialized here.
        if (::loginModel.isInitialized) {
            loginModel.unregisterListener()
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: PinRegisteredEvent) {
        // Delivered on the main thread in posting order; updates the menu's sign-in or sign-out
        // label from the registration state of the user named in the event.
        menuFragment.setSignInOutLabel(loginModel.isRegistered(event.username))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: ResetPasswordFragmentFinishedEvent) {
        resetPasswordFragment.dismiss()
        // A completed reset shows a confirmation whose button finishes the activity; a cancelled
        // one finishes it at once.
        if (!event.canceled) {
            val dialog = RichMessageDialog(this)
            dialog.setMessageText(getString(StringResourceIds.passwordResetSuccessMessage))
            dialog.setTextAlignment(5)
            dialog.setPositiveTextValue(getString(StringResourceIds.okLabel))
            dialog.setOnPositive {
                dialog.dismiss()
                finish()
            }
            dialog.create()
            dialog.show()
        } else {
            finish()
        }
    }

    companion object
}
