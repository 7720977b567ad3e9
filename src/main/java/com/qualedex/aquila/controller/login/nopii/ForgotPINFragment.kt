/*
 * Lets a user who forgot their PIN answer a security question to set a new one. On resume the
 * stored user name is resolved to a `User` in the background and a load request is posted. The
 * completed event fills in the question label. Next resolves the user again and posts a verify
 * request with the typed answer. The verify result either moves on to setting a PIN or counts a
 * wrong answer. At five wrong answers it sends the user to the security question screen. The bus
 * handlers run on the main thread in posting order, and the view bindings are only valid between
 * `onCreateView` and `onDestroyView`.
 */
package com.qualedex.aquila.controller.login.nopii

import app.model.Subject
import app.model.User
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.RightSecurityAnswerEnteredEvent
import app.analytics.WrongSecurityAnsweredEnteredEvent
import app.controller.EventBusFacade
import app.event.LoadSecurityQuestionNoPiiCompletedEvent
import app.event.LoadSecurityQuestionNoPiiRequestEvent
import app.event.VerifySecurityAnswerNoPiiCompletedEvent
import app.event.VerifySecurityAnswerNoPiiRequestEvent
import app.navigation.NavTransition
import app.navigation.addOnTextChanged
import app.navigation.applyRtlRotation
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.UserRepository
import app.resources.StringResourceIds
import app.ui.binding.IconTextBinding
import app.ui.binding.StudyDetailsFormBinding
import app.user.UserRegistry
import analytics.events.EventDispatcher
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForgotPINFragment : MDFragment() {
    /**
     * Created in `onCreate`. Its `loggedInUser` name is the key for both user lookups; if it or
     * the name is null, no request is posted.
     */
    private var pinSessionData: UserRegistry? = null
    /**
     * Wrong answers counted while attached, reset in `onDetach`, so a fresh attach starts again at
     * zero.
     */
    private var pinAttempts = 0
    private var _binding: StudyDetailsFormBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`.
     */
    private val binding get() = _binding!!
    private var _includedBinding: IconTextBinding? = null
    private val includedBinding get() = _includedBinding!!
    private fun setupBackButton() {
        // Tapping the header acts like `requiresSession`, going back to PIN login with a reverse
        // transition.
        includedBinding.root.setOnClickListener { requiresSession() }
    }

    private fun setupNextButton() {
        binding.saveButton.setOnClickListener {
            // Without network no lookup or request happens; the login activity shows its no-access
            // dialog instead.
            if (UserController.getInstance().isNetworkAvailable()) {
                scope.runInBackground {
                    val repository = UserRepository.getInstance()
                    // Yields null when there is no stored name or the repository finds no user,
                    // and the callback then posts nothing.
                    pinSessionData?.loggedInUser?.let { repository.findUserByName(it) }
                }.runCatchingSuspend { user: User?, e: Exception? ->
                    if (user != null && e == null) {
                        // The answer is read from the input when the lookup finishes, not at the
                        // moment of the click.
                        EventBusFacade.instance.post(VerifySecurityAnswerNoPiiRequestEvent(binding.nameInput.text.toString(),user))
                    }

                }
            } else {
                (activity as? LoginActivity)?.showNoAccessDialog()
            }
        }

    }

    /**
     * Passing `false` opens the security question screen without the wrong-answer footer.
     */
    private fun setupCancelButton() = binding.labelOne.setOnClickListener {
       (activity as? LoginActivity)?.showForgotSecurityQuestion(false)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        pinSessionData = UserRegistry(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StudyDetailsFormBinding.inflate(inflater, container, false)
        _includedBinding = binding.includedHeader
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Resetting here means the five-attempt limit is per attachment, not per app session.
        pinAttempts = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LoadSecurityQuestionNoPiiCompletedEvent) {
        // For question id 3 this builds "security_question_3". getIdentifier returns 0 when no such
        // string resource exists, and that is shown as a load error.
        val stringId = getStringResourceId("security_question_" + event.response.securityQuestionId)
        // Both a successful response and an existing resource are needed to show the question.
        if (event.response.isSuccess && stringId != 0) {
            binding.labelThree.text = getString(stringId)
        } else {
            (activity as? LoginActivity)?.showMessage(getString(StringResourceIds.securityQuestionLoadError))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the question is requested again each time the screen returns.
        scope.runInBackground {
            val repository = UserRepository.getInstance()
            pinSessionData?.loggedInUser?.let { repository.findUserByName(it) }
        }.runCatchingSuspend { user: User?, e: Exception? ->
            if (user != null && e == null) {
                EventBusFacade.instance.post(LoadSecurityQuestionNoPiiRequestEvent(user))
            }
        }
    }

    // Looks up a string resource id by its resource name
    private fun getStringResourceId(resName: String): Int {
        // If the fragment is detached the package name is null.
        return resources.getIdentifier(resName, "string", activity?.packageName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save is only toggled once a question is shown; until then typing leaves the button as it
        // is. With a question shown, clearing the input disables it.
        binding.nameInput.addOnTextChanged { sequence ->
            if (binding.labelThree.text.isNotEmpty()) {
                binding.saveButton.isEnabled = !sequence.isNullOrEmpty()

            }
        }

        includedBinding.iconView.applyRtlRotation()
        includedBinding.titleView.text = getString(StringResourceIds.headerTitle)
        setupNextButton()
        setupCancelButton()
        setupBackButton()
        // The current form is bound to the study details view whether or not the lookup failed, so
        // `siteForm` may be null here.
        scope.runInBackground {
            AppController.getInstance()?.findCurrentForm()
        }.runCatchingSuspend {
            siteForm: Subject?, exception: Exception? ->

            binding.studyDetailsView.bindSubject(siteForm,scope)
        }

    }

    override fun requiresSession(): Boolean {
        (activity as? LoginActivity)?.showPinLogin(NavTransition.REVERSE)
        // Returning true marks the back action as handled here.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: VerifySecurityAnswerNoPiiCompletedEvent) {
        if (event.response.isSuccess) {
            EventDispatcher.dispatch( RightSecurityAnswerEnteredEvent())
            (activity as? LoginActivity)?.noPiiData?.isForgotPINFlow = true
            (activity as? LoginActivity)?.showSetPin()
        } else {
            EventDispatcher.dispatch( WrongSecurityAnsweredEnteredEvent())
            // For example, the fourth wrong answer makes the count 4, shows the error text and
            // stays on this screen.
            pinAttempts++
            // After five wrong answers, fall back to the security question screen
            if (pinAttempts == 5) {
                (activity as? LoginActivity)?.showForgotSecurityQuestion(true)
            } else {
                // Only a count of exactly 5 navigates away; every other wrong-answer count shows
                // the error text.
                binding.errorText.visibility = View.VISIBLE

            }
        }
    }

    companion object Factory {
        fun newInstance(): ForgotPINFragment = ForgotPINFragment()
    }
}
