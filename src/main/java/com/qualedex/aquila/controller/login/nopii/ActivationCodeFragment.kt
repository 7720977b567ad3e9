/*
 * Screen where the user enters an activation code. Submitting posts a verification request on the
 * event bus, and the completed event comes back to onEvent on a background thread, so onEvent
 * posts its UI work with runOnUiThread. onEvent re-enables the button and then branches on the
 * code state: an active code stores the code and a language in the activity's noPiiData and calls
 * proceedWithActivation, a used code continues only for an invited subject, and failures show a
 * message. proceedWithActivation builds an Outcome in the background from the locally stored
 * subject. The Outcome decides whether to load the subject, reset the enrollment locale or
 * continue the no-PII route.
 */
package com.qualedex.aquila.controller.login.nopii

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.controller.EventBusFacade
import app.event.VerifyActivationCodeCompletedEvent
import app.event.VerifyActivationCodeRequestEvent
import app.forms.getIso3LanguageCode
import app.forms.isEnrollmentLocaleMatch
import app.forms.resetStoredLocale
import app.mapping.resolveProfile
import app.model.Enrollment
import app.model.LocaleSource
import app.model.RegistrationResponse
import app.model.RegistrationState
import app.model.Subject
import app.model.VerificationMethod
import app.navigation.NavTransition
import app.navigation.addOnTextChanged
import app.navigation.applyRtlRotation
import app.navigation.hideKeyboard
import app.navigation.runInBackground
import app.navigation.resetEnrollment
import app.navigation.runCatchingSuspend
import app.navigation.showSoftInput
import app.repository.SubjectRepository
import app.resources.AppUtils
import app.resources.StringResourceIds
import app.ui.binding.EditTextFormBinding
import app.ui.binding.IconTextBinding
import app.util.convert.LocaleSettings
import com.qualedex.aquila.AppController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import java.net.HttpURLConnection
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that prompts the user for a six-character activation code.
 */
class ActivationCodeFragment : MDFragment() {

    private var secondaryBinding: IconTextBinding? = null
    private var binding: EditTextFormBinding? = null

    /** Goes back to the PIN screen or the regular login screen, depending on the app's verification method. */
    override fun requiresSession(): Boolean {
        (scope.runInBackground {
                // The form info is read in the background, and the callback then picks the PIN
                // login or the regular login, each with a reverse transition; a null result or an
                // exception leads to the regular login.
                AppController.getInstance()?.currentFormInfo == VerificationMethod.PIN
            }).runCatchingSuspend { isPinLogin: Boolean?, _: Exception? ->
            if (isPinLogin == true) {
                (activity as? LoginActivity)?.showPinLogin(NavTransition.REVERSE)
            } else {
                (activity as? LoginActivity)?.showLoginFragment(NavTransition.REVERSE)
            }
        }
        // Returns at once, and the screen switch happens later, when the background read finishes.
        return true
    }

    companion object {

        fun newInstance(): ActivationCodeFragment {
            return ActivationCodeFragment()
        }

        private fun showActivationError(
            activity: LoginActivity,
            event: VerifyActivationCodeCompletedEvent,
            fragment: ActivationCodeFragment,
        ) {
            activity.hideKeyboard()
            // Maps the status code: 401 shows the invalid-code message, 404 shows the not-found
            // message and any other failure shows the default message. The keyboard is hidden
            // first.
            when (event.response.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED ->
                    activity.showMessage(fragment.getString(StringResourceIds.activationCodeInvalid))
                HttpURLConnection.HTTP_NOT_FOUND ->
                    activity.showMessage(fragment.getString(StringResourceIds.activationCodeNotFound))
                else ->
                    activity.showMessage(fragment.getString(StringResourceIds.defaultMessage))
            }
        }

        private fun dismissProgressAndEnable(activity: LoginActivity, fragment: ActivationCodeFragment) {
            activity.hideLoading()
            // Undoes the click lock set in onSubmitClicked, so no second request can be sent while
            // one is pending.
            fragment.requireBinding().actionButton.isClickable = true
        }

        private fun showGenericError(activity: LoginActivity, fragment: ActivationCodeFragment) {
            activity.showMessage(fragment.getString(StringResourceIds.activationCodeInvalid))
        }

        private fun handleInvited(
            registrationState: RegistrationState?,
            activity: LoginActivity,
            event: VerifyActivationCodeCompletedEvent,
            fragment: ActivationCodeFragment,

        ) {
            // A used code continues only while the subject is still INVITED, loading the
            // enrollment from the response body; any other or null state shows the invalid-code
            // message.
            when (registrationState?.subjectRegistrationState) {
                RegistrationState.SubjectRegistrationState.INVITED ->
                    activity.onSubjectLoaded(
                        (event.response.body() as? RegistrationResponse)?.enrollment,
                    )
                else ->
                    activity.showMessage(fragment.getString(StringResourceIds.activationCodeInvalid))
            }
        }

        private fun onBackClicked(fragment: ActivationCodeFragment, v: View) {
            // Back navigation reuses requiresSession, which does the screen switch; its return
            // value is ignored here.
            fragment.requiresSession()
        }

        private fun onSubmitClicked(fragment: ActivationCodeFragment, v: View) {
            val activity = fragment.activity as? LoginActivity
            activity?.showLoading()
            // Posts the text exactly as typed, and onEvent gets the result later. The button stays
            // unclickable until dismissProgressAndEnable runs, so repeated taps post nothing more.
            EventBusFacade.instance.post(
                VerifyActivationCodeRequestEvent(
                    fragment.requireBinding().inputEditText.text.toString(),
                ),
            )
            fragment.requireBinding().actionButton.isClickable = false
        }
    }

    private fun requireSecondaryBinding(): IconTextBinding = secondaryBinding!!

    private fun setupBackButton() {
        requireSecondaryBinding().run {
            // The header's divider view acts as the back control.
            divider.setOnClickListener {
                onBackClicked(this@ActivationCodeFragment, it)
            }
        }
    }

    private fun setupSubmitButton() {
        requireBinding().actionButton.setOnClickListener {
            onSubmitClicked(this, it)
        }
    }

    private fun requireBinding(): EditTextFormBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as? LoginActivity)?.applyLogoTransition(isExpanded = false)
        // The stored locale is reset only when no locale has been saved, before the layout is
        // inflated.
        if (LocaleSettings.getSavedLocale() == null) {
            resetStoredLocale()
        }

        binding = EditTextFormBinding.inflate(inflater, container, false)

        // The header is a nested binding inside the form, so it shares the form's lifetime and is
        // cleared with it in onDestroyView.
        secondaryBinding = requireBinding().headerItem

        val root: View = requireBinding().root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.hideKeyboard()
        binding = null
        secondaryBinding = null
    }

    /** Handles the result of the activation verification event via EventBus. */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VerifyActivationCodeCompletedEvent) {
        // The event is ignored when the fragment is not attached to a LoginActivity.
        val activity = activity as? LoginActivity ?: return
        // The button is unlocked and loading is hidden for every result, success or failure,
        // before the response is examined.
        activity.runOnUiThread { dismissProgressAndEnable(activity, this) }
        if (event.response.isSuccessful) {
            // A body that is not a RegistrationResponse, or a missing state, ends in the empty
            // else branch, so nothing more is shown.
            val response = event.response.body() as? RegistrationResponse
            val registrationState = response?.registrationState
            val registrationCodeState = registrationState?.registrationCodeState
            when (registrationCodeState) {
                RegistrationState.RegistrationCodeState.ACTIVE ->
                    response?.enrollment?.let { enrollment ->

                        val subject = enrollment.resolveProfile()

                        // The code goes ahead only if the enrollment resolves to a subject;
                        // otherwise nothing further happens.
                        subject?.let { mSubject ->

                            activity.noPiiData?.activationCode = requireBinding().inputEditText.text.toString()

                            activity.noPiiData?.languageCode = (
                                if (AppUtils.getProductProfile(mSubject.studyId) == LocaleSource.SUBJECT_ENROLLMENT) {
                                    enrollment.languageCode
                                } else {
                                    getIso3LanguageCode()
                                }
                            )

                            // Not wrapped in runOnUiThread, because proceedWithActivation starts
                            // its own background work on scope.
                            proceedWithActivation(enrollment)
                        }
                    }
                RegistrationState.RegistrationCodeState.USED ->
                    activity.runOnUiThread {
                        handleInvited(
                            registrationState,
                            activity,
                            event,
                            this,
                        )
                    }
                RegistrationState.RegistrationCodeState.INVALID ->
                    activity.runOnUiThread { showGenericError(activity, this) }
                else -> {}
            }
        } else {
            activity.runOnUiThread { showActivationError(activity, event, this) }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // AllCaps is added to the existing filters instead of replacing them, so typed letters
        // become upper case.
        requireBinding().inputEditText.filters += InputFilter.AllCaps()
        requireSecondaryBinding().titleView.text = getString(StringResourceIds.activationCodeTitle)
        requireSecondaryBinding().titleView.setTextColor(Color.WHITE)
        setupBackButton()
        setupSubmitButton()
        requireSecondaryBinding().iconView.applyRtlRotation()
        requireBinding().inputEditText.addOnTextChanged {
            // Submit is enabled only at exactly six characters: a length of 5 or 7 keeps it
            // disabled, and null text compares as false.
            requireBinding().actionButton.isEnabled = it?.length == 6
        }
        // The keyboard opens only on first creation, not when the view is restored from saved
        // state.
        if (bundle == null) activity?.showSoftInput(requireBinding().inputEditText)
    }

    private fun proceedWithActivation(enrollment: Enrollment) {
        val activity = activity as? LoginActivity ?: return
        (scope.runInBackground { Outcome(enrollment, SubjectRepository.getInstance()) }).runCatchingSuspend { outcome: Outcome?, _: Exception? ->
            outcome?.run {
                // With no PIN requirement the subject is loaded directly. Otherwise, when the
                // locale source is not DEVICE_OS and the enrollment locale does not match, the
                // no-PII flow is flagged to resume and the enrollment is reset to that locale; in
                // the remaining cases the no-PII route continues. A null outcome does nothing.
                if (!isPinRequired) {
                    activity.onSubjectLoaded(enrollment)
                } else {
                    if (kind != LocaleSource.DEVICE_OS && !isEnrollmentLocaleMatch(enrollment)) {
                        activity.noPiiData?.shouldContinueNoPiiFlowAfterLocaleChange = true
                        activity.resetEnrollment(enrollment, kind)
                    } else {
                        activity.routeNoPii()
                    }
                }
            }
        }
    }

    private class Outcome(
        enrollment: Enrollment,
        repo: SubjectRepository,
    ) {
        /**
         * The stored subject is looked up by the enrollment's subjectId, and a null id or no match
         * leaves device null.
         */
        private val device: Subject? = enrollment.subjectId?.let { repo.findSubject(it) }
        /**
         * With no stored subject, isPinRequired is false and kind is DEVICE_OS, so
         * proceedWithActivation goes straight to onSubjectLoaded.
         */
        val isPinRequired: Boolean = device?.let { AppUtils.getProductDetails(it.studyId) ==
                VerificationMethod.PIN } ?: false
        val kind: LocaleSource = device?.let { AppUtils.getProductProfile(it.studyId) }
            ?: LocaleSource.DEVICE_OS
    }
}
