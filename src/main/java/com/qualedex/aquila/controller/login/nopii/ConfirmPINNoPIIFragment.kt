/*
 * Runs the step where the user re-enters a PIN chosen on the previous screen and compares it with
 * that PIN. The PIN arrives through newInstance, is read back in onCreateView, and is checked each
 * time the PIN view reports a complete entry. A mismatch shakes the field and sends the activity
 * to its wrong-PIN screen. A match stores the PIN on the activity's shared noPiiData. In the
 * forgot-PIN flow it then saves credentials and logs in through verifyPin; otherwise it moves on
 * to security questions. onEvent reacts to LoginCompletedEvent with an expiry dialog, a lockout
 * screen or navigation.
 */
package com.qualedex.aquila.controller.login.nopii

import app.model.Subject
import app.navigation.showSoftInput
import app.navigation.hideKeyboard
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.NoPiiSetPinSuccessFromForgotPinEvent
import app.analytics.NoPiiSetPinSuccessFromRegistrationEvent
import app.event.LoginCompletedEvent
import app.navigation.NavTransition
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.network.Response.ErrorType
import app.repository.SubjectRepository
import app.resources.ColorIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import app.telemetry.PinActivityUnlockRetry
import app.ui.binding.PinEntryBinding3 as PinEntryBinding
import app.user.UserRegistry
import analytics.events.EventDispatcher
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.ShakeAnimation
import com.qualedex.aquila.controller.login.LoginActivity
import com.qualedex.aquila.view.PINView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

/**
 * A fragment for confirming a PIN
 */
class ConfirmPINNoPIIFragment : MDFragment() {

    /**
     * newInstance stores the PIN in the arguments under KEY_PIN_CODE, so it is kept in the
     * arguments bundle when the fragment is recreated.
     */
    companion object Factory {
        private const val KEY_PIN_CODE = "pin"

        fun newInstance(pinCode: String): Fragment {
            val arguments = Bundle()
            arguments.putString(KEY_PIN_CODE, pinCode)
            val fragment = ConfirmPINNoPIIFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }

    override fun requiresSession(): Boolean {
        return true
    }
    /**
     * The PIN that every entry is matched against, read from the arguments in onCreateView. If it
     * is null, no entry can match, because the entered value is always converted to a non-null
     * string.
     */
    private var pinCode: String? = null

    /**
     * Built in onCreate from the hosting activity and read by verifyPin and onEvent.
     */
    private var pinRepository: UserRegistry? = null


    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! below assumes it runs
     * while the view exists.
     */
    private var binding: PinEntryBinding? = null

    /**
     * PIN特定的错误处理
     */
    private fun showPinError() {
        val displayMetrics = getActivity()?.getResources()?.displayMetrics
        // Converts 10 dp to pixels for the current screen, so the shake covers the same physical
        // distance at any density. For example, at density 2.0 it becomes 20 px.
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics)
        val animation = ShakeAnimation(offset)
        // The PIN is cleared and the wrong-PIN screen shown only when the shake ends, so the
        // rejected digits are visible while they move.
        animation.setAnimationListener(object : ShakeAnimation.AnimationEndListener() {
            override fun onAnimationEnd() {
                binding!!.pinView.setPIN(null)
                (activity as? LoginActivity)?.showWrongPin(NavTransition.NONE)
            }
        })
        binding!!.pinView.startAnimation(animation)
        EventDispatcher.dispatch(PinActivityUnlockRetry())
        binding!!.titleText.setText(getString(StringResourceIds.pinMismatchTitle))
        context?.let {
            ContextCompat.getColor(it, ColorIds.pinErrorColor)
                ?.let { it1 -> binding!!.titleText.setTextColor(it1) }
        }
    }

    private fun verifyPin(username: String?, pin: String?) {

        // Looks up the secret for this username and PIN on a background task. Only a non-null
        // result logs in; a null result or an error leaves the screen unchanged.
        scope.runInBackground { pinRepository?.getSecretValue(username, pin) }.runCatchingSuspend { result: String?, error: Exception? ->
            if (result != null) {
                activity?.hideKeyboard()
                (activity as? LoginActivity)?.resetLogin()
                // The keyboard is hidden and the login state reset before logIn, which receives
                // the looked-up secret rather than the raw PIN.
                UserController.getInstance().logIn(username, result)
            }
        }
    }

    private fun setupPinListener() {
        binding!!.pinView.setOnPINEnteredListener(object : PINView.OnPINEnteredListener {
            override fun onPINEntered(v: PINView) {
                // Compares the stored PIN with the entered one as strings. A mismatch runs the
                // shake and reset; a match continues the flow.
                if (!pinCode.equals(
                        v.getPIN().toString()
                    )
                ) {
                    showPinError()
                } else {
                    proceedWithPin()
                }
            }

            override fun onPINChanged(v: PINView) {
            }
        })
    }

    private fun proceedWithPin() {

        val loginActivity = (activity as? LoginActivity) ?: return
        // Writes the confirmed PIN into the activity's shared noPiiData before branching, so both
        // paths below can read it.
        loginActivity.noPiiData?.pin = pinCode
        if (loginActivity.noPiiData?.isForgotPINFlow == true) {
            EventDispatcher.dispatch(NoPiiSetPinSuccessFromForgotPinEvent())

            // The forgot-PIN flag is cleared before saving, so a later pass through this step
            // takes the registration branch unless the flag is set again.
            loginActivity.noPiiData?.isForgotPINFlow = false
            loginActivity.saveCredentials(
                pinCode,
                loginActivity.credentialStore?.getLoggedInUser()
            )

            // After the credentials are saved, the same logged-in user and PIN go through
            // verifyPin to log straight in.
            verifyPin(
                loginActivity.credentialStore?.getLoggedInUser(),
                pinCode
            )
        } else {
            EventDispatcher.dispatch(NoPiiSetPinSuccessFromRegistrationEvent())
            // Registration path: continues to the security-question screen without logging in.
            loginActivity.showRegisterSecurityQuestion()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.pinRepository = UserRegistry(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val loginActivity = activity as? LoginActivity
        loginActivity?.applyLogoTransition(false)

        pinCode = arguments?.getString(KEY_PIN_CODE)

        binding = PinEntryBinding.inflate(inflater, container, false)

        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        // Hides the keyboard before the view is torn down. The binding is dropped last.
        activity?.hideKeyboard()
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Delivered on the main thread in posting order, so the dialog and navigation calls run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Throws(IOException::class)
    fun onEvent(event: LoginCompletedEvent) {
        val response = event.response
        // Checks run in this order: account expired, then locked out, then registration required.
        // Any other response is ignored here.
        if (response.status == ErrorType.EXPIRED) {
            val richMessageDialog = RichMessageDialog(requireActivity())
            val username = pinRepository?.getLoggedInUser()
            // Inserts the stored username into the expiry message. A null username appears as the
            // text "null" because toString is applied.
            val message = String.format(getString(StringResourceIds.accountExpiredMessage), username.toString())
            richMessageDialog.setMessageText(message)
            richMessageDialog.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
            richMessageDialog.setPositiveTextValue((getString(StringResourceIds.dialogPositiveButton)))
            richMessageDialog.setOnPositive { richMessageDialog.dismiss() }
            richMessageDialog.create()
            richMessageDialog.show()
        } else if (response.status == ErrorType.LOCKED_OUT) {
            // Passes the response's attempt count on to the activity's lockout screen.
            val attempts = response.getAttempts()
            val loginActivity = activity as? LoginActivity
            loginActivity?.showLockedOut(attempts)
        }
        else if (response.isRegistrationRequired()) {
            val loginActivity = activity as? LoginActivity
            loginActivity?.loadSubjectAndNavigate()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.showSoftInput(binding!!.pinView)

        binding!!.subtitleText.setText(getString(StringResourceIds.confirmPinSubtitle))
        binding!!.titleText.setText(getString(StringResourceIds.confirmPinTitle))

        setupPinListener()

            // Picks the subject to show: the one found from noPiiData's subjectId when that is
            // set, otherwise the current form from AppController. Whatever comes back, including
            // null, is bound into studyDetails.
            scope.runInBackground {
                if ((activity as? LoginActivity)?.noPiiData?.subjectId != null) {
                    (activity as? LoginActivity)?.noPiiData?.subjectId?.let {
                        SubjectRepository.getInstance().findSubject(
                            it
                        )
                    }
                } else {
                    AppController.getInstance()?.findCurrentForm()
                }
            }.runCatchingSuspend { result: Subject?, error: Exception? ->
                binding!!.studyDetails.bindSubject(
                    result,
                    scope
                )
            }
        // Sets the layout direction explicitly from RtlUtils instead of inheriting it.
        if (RtlUtils.isRtl()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        }
    }
}
