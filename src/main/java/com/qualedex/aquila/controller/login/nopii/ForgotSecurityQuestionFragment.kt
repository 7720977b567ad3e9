/*
 * Screen reached by giving up on the security question, either by choice or after too many wrong
 * answers. The factory stores that flag in the arguments, and `onViewCreated` reads it to show or
 * hide a footer. `session` is set in `onCreateView` and is later read by
 * `SecurityQuestionSubject`, which is built in the background once the view exists. It loads the
 * current subject and its site's phone text. A failed load is posted as a logging event. Otherwise
 * the text and study details are bound. The action button opens activation code entry, and the
 * header divider returns to the forgot-PIN screen.
 */
package com.qualedex.aquila.controller.login.nopii

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.model.Subject
import app.navigation.NavTransition
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.StudySiteRepository
import app.resources.StringResourceIds
import app.ui.binding.IconTextBinding
import app.ui.binding.StudyInfoBinding
import com.qualedex.aquila.AppController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity

class ForgotSecurityQuestionFragment : MDFragment() {
    /**
     * Null until `onCreateView`; `SecurityQuestionSubject` reads it, so it must be built after
     * that point.
     */
    var session: AppController? = null
        private set
    private var _binding: StudyInfoBinding? = null
    private val binding get() = _binding!!
    private var includedBinding: IconTextBinding? = null

    companion object Factory {
        fun newInstance(isWrongAnswers: Boolean): Fragment {
            return ForgotSecurityQuestionFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in `onViewCreated`.
                    putBoolean("iswronganswer", isWrongAnswers)
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        session = AppController.getInstance()
        _binding = StudyInfoBinding.inflate(inflater, container, false)
        includedBinding = binding.navBar
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Both bindings are cleared so the `!!` reads below only work while the view exists.
        includedBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        includedBinding!!.titleView.text = getString(StringResourceIds.headerTitle)
        includedBinding!!.titleView.setTextColor(Color.WHITE)
        setupCancelButton()
        binding.actionButton.setOnClickListener {
            (activity as? LoginActivity)?.showActivationCode(NavTransition.NORMAL)
        }
        // A missing argument counts as false, which hides the footer.
        if (arguments?.getBoolean("iswronganswer",false) == true) {
            binding.footerText.visibility = View.VISIBLE
        } else {
            binding.footerText.visibility = View.GONE
        }

        scope.runInBackground {
            // The constructor does the lookups, so building the object here keeps them off the
            // caller's thread.
            SecurityQuestionSubject(this@ForgotSecurityQuestionFragment)
        }.runCatchingSuspend{
            subject: SecurityQuestionSubject?, exception: Exception? ->
            if (subject == null || subject.subject == null || exception != null) {
                EventBusFacade.instance.post(LoggingEvent("ForgotSecurityQuestionFragment", "Failed to load subject", exception))
            } else {
                // A null or empty phone text hides both the title and detail views rather than
                // showing a blank question.
                if (subject.text != null && subject.text.isNotEmpty()) {
                    binding.titleText.text = subject.text
                } else {
                    hideSecurityQuestionViews()
                }
                binding.studyDetails.bindSubject(subject.subject,scope)

            }
        }

    }

    private fun hideSecurityQuestionViews() {
        binding.detailText.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }

    private fun setupCancelButton() {
        includedBinding!!.divider.setOnClickListener {
            // The divider view is the back control and behaves like `requiresSession`.
            requiresSession() }
    }

    override fun requiresSession(): Boolean {
        (activity as? LoginActivity)?.showForgotPin(NavTransition.REVERSE)
        return true
    }

    // Current subject together with the text looked up from its study site
    class SecurityQuestionSubject(fragment: ForgotSecurityQuestionFragment) {

        /**
         * A null `session` gives a null subject, which the caller treats as a failed load.
         */
        val subject: Subject? = fragment.session?.findCurrentForm()
        val text: String? = subject?.run {
            // Null when the subject, its site id, the site or its phone is missing.
            studyEnvironmentSiteId?.run {
                StudySiteRepository.getInstance().findSite(this.toInt())?.phone
            }
        }
    }
}
