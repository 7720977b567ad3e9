/*
 * Builds the main menu dialog: it wires each button to an action on the hosting MenuActivity, sets
 * the sign-in or sign-out label, and enables or shows the optional buttons. The reset option
 * depends on the controller's current verification method, while the training-mode and
 * account-info buttons depend on a Snapshot built through the activity scope's runInBackground.
 * The view binding is owned from onCreateView until onDestroy, and every later callback checks it
 * before touching views. Actions are forwarded only when the host is a MenuActivity; any other
 * host makes the taps do nothing.
 */
package com.qualedex.aquila.controller.menu

import analytics.events.EventDispatcher
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import app.analytics.ResetPinStartedFromMenuEvent
import app.analytics.SetPinStartedFromMenuEvent
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.mapping.getRole
import app.mapping.resolveProfile
import app.model.RespondentType
import app.model.User
import app.model.VerificationMethod
import app.navigation.findPrimaryEnrollment
import app.navigation.getDirectionalDrawable
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.EnrollmentRepository
import app.repository.UserRepository
import app.resources.DimenResourceIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.resources.AppUtils
import app.ui.binding.MainMenuBinding
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDActivity
import com.qualedex.aquila.controller.MDDialogFragment
import com.qualedex.aquila.controller.trainingmode.TrainingModePanelActivity

/**
 * Menu dialog whose buttons forward their actions to [MenuActivity].
 */
class MenuFragment : MDDialogFragment() {
    private var _binding: MainMenuBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy, so async
     * callbacks must check _binding instead.
     */
    val binding get() = _binding!!
    private fun setupButtons() {
        // A single arrow drawable is placed at the end side of four buttons, and each button keeps
        // its existing start drawable at index 0.
        val drawable = context?.getDirectionalDrawable(DrawableIds.menuItemArrow)
        binding.primaryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.primaryButton.compoundDrawablesRelative[0], null, drawable, null)
        binding.thirdButton.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.thirdButton.compoundDrawablesRelative[0], null, drawable, null)
        binding.fourthButton.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.fourthButton.compoundDrawablesRelative[0], null, drawable, null)
        binding.firstButton.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.firstButton.compoundDrawablesRelative[0], null, drawable, null)
        binding.primaryButton.setOnClickListener { (activity as? MenuActivity)?.showAbout() }
        binding.thirdButton.setOnClickListener { (activity as? MenuActivity)?.showRecoveryOption() }
        binding.fourthButton.setOnClickListener {
            // The analytics event depends on the label that setSignInOutLabel chose: the signOut
            // label posts the reset-PIN event and any other label posts the set-PIN event. Both
            // cases then open the same PIN dialog.
            if (binding.fourthButton.text == getString(StringResourceIds.signOut)) {
                EventDispatcher.post(ResetPinStartedFromMenuEvent())
            } else {
                EventDispatcher.post(SetPinStartedFromMenuEvent())
            }
            (activity as? MenuActivity)?.showPinDialog()
        }
        binding.firstButton.setOnClickListener { (activity as? MenuActivity)?.finishWithLogout() }
        binding.logoImage.setOnClickListener { (activity as? MenuActivity)?.logout() }
        binding.fifthButton.setOnClickListener {
            activity?.let {
                // The training panel is started before the menu activity's logout runs.
                TrainingModePanelActivity.start(it)
                (activity as? MenuActivity)?.logout()
            }
        }
        binding.secondButton.setOnClickListener { (activity as? MenuActivity)?.showMyAccountInfo() }
    }
    private fun setButtonEnabled(button: Button, enabled: Boolean) {
        button.isEnabled = enabled
        // Disabled buttons are drawn at half opacity, so they stay visible but look greyed out.
        button.alpha = if (enabled) 1f else 0.5f
    }
    /**
     * The message line shows only while the menu is still loading.
     */
    private fun setLoading(loading: Boolean) {
        binding.messageText.visibility = if (loading) View.VISIBLE else View.GONE
    }
    fun setSignInOutLabel(signedIn: Boolean) {
        // The label text is read back in the fourthButton click handler, so it also decides which
        // analytics event gets posted.
        binding.fourthButton.setText(if (signedIn) StringResourceIds.signOut else StringResourceIds.signIn)
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? MenuActivity)?.logout()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Window features have to be requested before the dialog's content view is set, so this
        // runs before inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = MainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupButtons()
        dialog?.window?.attributes?.windowAnimations = DimenResourceIds.dialogAnimation
        setLoading(false)
        (activity as? MenuActivity)?.let { activity ->
            val loginModel = activity.loginModel
            val user = activity.user
            // A null user passes a null userName to isRegistered.
            setSignInOutLabel(loginModel.isRegistered(user?.userName))
        }

        // Reset password is only available when the app's verification method is email.
        val formCapturesEmail = AppController.getInstance()?.takeIf {
            it.currentFormInfo == VerificationMethod.EMAIL
        } != null
        val showResetOption = formCapturesEmail
        // The button is not hidden; it is disabled and drawn at half opacity.
        setButtonEnabled(binding.thirdButton, showResetOption)
        (activity as? MDActivity)?.scope?.let { scope ->
            scope.runInBackground { Snapshot() }.runCatchingSuspend { state: Snapshot?, error: Exception? ->
                if (state != null && _binding != null) {

                    // If the value is false and there is no error, the button is hidden without a
                    // log. A null value, meaning no enrollment or profile was found, is logged as
                    // a failure.
                    if (state.trainingModeEnabled != null && error == null) {
                        binding.fifthButton.visibility = if (state.trainingModeEnabled == true) View.VISIBLE else View.GONE
                    } else {
                        EventBusFacade.post(LoggingEvent("MenuFragment", "Failed to load Training Mode Setting", error))
                        binding.fifthButton.visibility = View.GONE
                    }
                    // The button is shown only for a non-empty account list, a role other than
                    // Caregiver and no error. For example, an empty list makes takeIf return null,
                    // so the button is hidden and a log event is posted, even when error is null.
                    if (state.accounts?.takeIf { it.isNotEmpty() } != null && state.role != RespondentType.Caregiver && error == null) {
                        binding.secondButton.visibility = View.VISIBLE
                    } else {
                        EventBusFacade.post(LoggingEvent("MenuFragment", "Failed to load My Account Info", error))
                        binding.secondButton.visibility = View.GONE
                    }
                }
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    // Loaded in the background to decide which optional menu buttons are shown.
    class Snapshot {
        /**
         * The properties are initialised in declaration order inside the constructor, so every
         * repository lookup runs wherever Snapshot is constructed. The product lookup reads user,
         * and accounts and role read account.
         */
        private val user = EnrollmentRepository.getInstance().findEnrollmentById(
            UserController.getInstance().getStatus()
        )
        private val product = user?.resolveProfile()
        val trainingModeEnabled = product?.let { AppUtils.isProductEnabled(it.studyId) }
        private val account = UserRepository.create().findUser(UserController.getInstance().getRequestId())
        val accounts = account?.let { UserRepository.create().findUsersBySite(it.id) }
        /**
         * The role comes from the account's primary enrollment. If either the account or that
         * enrollment is null, the role is null, which does not equal Caregiver.
         */
        val role = account?.let { act ->
            act.findPrimaryEnrollment()
        }?.let { subj ->
            subj.getRole()
        }
    }

    companion object {
    }
}
