/*
 * Shows the welcome screen of the no-PII login flow as a numbered list of steps with a next
 * button. Both read the isTouEnabled flag from LoginActivity's noPiiData: when it is true, a terms
 * step is listed first and the button leads to the privacy policy; otherwise the list starts at
 * the main step and the button leads to PIN setup. Step rows are inflated one by one and appended
 * to the binding's buttonLayout.
 */
package com.qualedex.aquila.controller.login.nopii

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.TextPairBinding
import app.ui.binding.ButtonRowBinding2 as WelcomeScreenBinding
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import app.resources.LayoutResourceIds
import app.resources.ResourceIds
import app.resources.StringResourceIds

class WelcomeScreenFragment : MDFragment() {

    companion object {
        fun newInstance() : WelcomeScreenFragment {
            return WelcomeScreenFragment()
        }
    }


    // View Binding instance for safe access in all functions
    private var binding: WelcomeScreenBinding? = null
    private var optionsBinding: TextPairBinding? = null

    private val requireBinding get() = requireNotNull(binding)

    override fun requiresSession(): Boolean {
        return true
    }

    /**
     * Only an explicit true chooses the privacy policy; false and null both lead to showSetPin.
     */
    private fun onNextClicked(shouldShowTOU : Boolean?, view: View) {
        val nextFragment = if(shouldShowTOU == true) {
            { (activity as? LoginActivity)?.showPrivacyPolicy() }
        } else {
            { (activity as? LoginActivity)?.showSetPin() }
        }

        nextFragment.invoke()
    }

    private fun setupNextButton(shouldShowTOU : Boolean?) {
        // The flag is captured when the listener is set, so the button keeps the target chosen
        // during onViewCreated.
        requireBinding.actionButton.setOnClickListener { onNextClicked(shouldShowTOU, it) }
    }

    /**
     * Each row is inflated with attachToRoot false and then added, so rows appear in the order of
     * the calls.
     */
    private fun addStepItem(text: String, stepNumber: Int) {
        val itemView = layoutInflater.inflate(LayoutResourceIds.pin_welcome_screen_item, requireBinding.buttonLayout, false)
        itemView.findViewById<TextView>(ResourceIds.pinWelcomeItemNumber)?.setText(stepNumber.toString())
        itemView.findViewById<TextView>(ResourceIds.pinWelcomeItemText)?.setText(text)
        requireBinding.buttonLayout.addView(itemView)
    }

    private fun populateSteps(shouldShowTOU : Boolean?) {
        // With terms enabled the steps are numbered 1, 2, 3; without them the main step is 1 and
        // the final step is 2.
        var index = 1
        if (shouldShowTOU == true) {
            addStepItem(getString(StringResourceIds.welcome_step_accept_terms), index++)
        }
        addStepItem(getString(StringResourceIds.welcome_step_main), index++)
        addStepItem(getString(StringResourceIds.welcome_step_final), index++)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? LoginActivity)?.applyLogoTransition(true)
        binding = WelcomeScreenBinding.inflate(inflater, container, false)
        optionsBinding = TextPairBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        optionsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hard cast requires a LoginActivity host; a null noPiiData passes a null flag, which
        // both helpers treat like false.
        val loginActivity = (activity as LoginActivity)
        val config = loginActivity.noPiiData

        populateSteps(config?.isTouEnabled)

        setupNextButton(config?.isTouEnabled)

    }
}
