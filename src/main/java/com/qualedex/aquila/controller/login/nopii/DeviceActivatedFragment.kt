/*
 * Shows the device-activated screen with its HTML texts and the details of the subject chosen
 * during this flow. After a 500 ms delay, loadActivation builds an ActivationResult on a
 * background task, which looks up the subject by the activity's subjectId, and binds the result
 * into the view. Two controls trigger onRetry, which may reset the stored locale. It then returns
 * to PIN login or the login screen depending on whether the logged-in user is registered. A third
 * control goes to the welcome screen.
 */
package com.qualedex.aquila.controller.login.nopii

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.forms.resetStoredLocale
import app.forms.usesSystemLocale
import app.model.Subject
import app.navigation.NavTransition
import app.navigation.applyRtlRotation
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.SubjectRepository
import app.review.helpers.RtlUtils
import app.resources.StringResourceIds
import app.text.HtmlUtils
import app.ui.binding.StudyDetailsScrollBinding
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity

class DeviceActivatedFragment : MDFragment() {

    override fun requiresSession(): Boolean {
        return true
    }

    /**
     * Does the subject lookup in its constructor, using the subjectId from the activity's
     * noPiiData. Because of this, loadActivation can build it entirely off the main thread.
     */
    class ActivationResult(fragment: DeviceActivatedFragment) {
        private val result: Subject?

        init {
            result = SubjectRepository.getInstance().findSubject(
                (fragment.activity as? LoginActivity)?.noPiiData
                    ?.subjectId
            )
        }

        fun getResult(): Subject? {
            return result
        }
    }

    companion object Factory
    {fun newInstance(): DeviceActivatedFragment {
        val fragment = DeviceActivatedFragment()
        return fragment
    }
    }

    private var binding: StudyDetailsScrollBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val loginActivity = activity as? LoginActivity
        loginActivity?.applyLogoTransition(false)

        binding = StudyDetailsScrollBinding.inflate(inflater, container, false)

        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val cannotReadImage = binding!!.headerImage
        // Rotates the header image for right-to-left layouts through applyRtlRotation.
        cannotReadImage.applyRtlRotation()
        setupTertiaryButton()
        setupPrimaryButton()
        setupSecondaryButton()


        binding!!.detailText.setText(HtmlUtils.fromHtml(getString(StringResourceIds.deviceActivatedDetail)))
        binding!!.statusText.setText(HtmlUtils.fromHtml(getString(StringResourceIds.deviceActivatedStatus)))

        // Posts loadActivation to the main looper 500 ms after setup. loadActivation then moves
        // the lookup itself onto a background task.
        Handler(Looper.getMainLooper()).postDelayed({ loadActivation() }, 500)

        if (RtlUtils.isRtl()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        }
    }

    private fun setupPrimaryButton() {
        // Both contentLayout and footerText call onRetry, while actionButton returns to the
        // welcome screen.
        val primaryButton: View = binding!!.contentLayout
        primaryButton.setOnClickListener {
            onRetry()
        }
    }

    private fun setupSecondaryButton() {
        val secondaryButton: View = binding!!.actionButton
        secondaryButton.setOnClickListener {
            val loginActivity = activity as? LoginActivity
            loginActivity?.showWelcome()
        }
    }

    private fun setupTertiaryButton() {
        val tertiaryButton: View? = binding!!.footerText
        tertiaryButton!!.setOnClickListener {
            onRetry()
        }
    }

    private fun loadActivation() {
        // Builds the ActivationResult on a background task. Its subject is bound only when
        // construction succeeds; an error leaves the details empty.
        scope.runInBackground { ActivationResult(this@DeviceActivatedFragment) }
            .runCatchingSuspend { result: ActivationResult?, error: Exception? ->
            if (result != null) {
                binding!!.studyDetails.bindSubject(
                    result.getResult(),
                    scope
                )
            }
        }
    }

    private fun onRetry() {
        // When the app uses a stored locale instead of the system one, the locale is reset and the
        // activity recreated. The navigation below runs in either case.
        if (!usesSystemLocale()) {
            resetStoredLocale()
            getActivity()?.recreate()
        }


        val loginActivity = activity as? LoginActivity
        val pinRepository = loginActivity?.credentialStore
        // A registered logged-in user goes back to PIN login; anyone else goes to the login
        // screen, both with a reverse transition. A missing credential store counts as not
        // registered.
        if (pinRepository != null && pinRepository.isRegistered((activity as? LoginActivity)?.credentialStore?.getLoggedInUser())) {
            (activity as? LoginActivity)?.showPinLogin(NavTransition.REVERSE)
        } else {
            (activity as? LoginActivity)?.showLoginFragment(NavTransition.REVERSE)
        }
    }
}
