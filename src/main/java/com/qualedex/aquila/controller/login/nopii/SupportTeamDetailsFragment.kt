/*
 * Shows support contact details in the no-PII login flow, with a button that opens the privacy
 * policy. The support address is formatted into the support_contact_details string as plain text
 * when AppUtils reports the device is managed by an organization, and otherwise as a clickable
 * mailto link rendered from HTML. The primary button swaps a new PrivacyPolicyFragment into the
 * login fragment container.
 */
package com.qualedex.aquila.controller.login.nopii

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ActionButtonsBinding
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import app.navigation.replaceFragment
import app.text.HtmlUtils
import app.resources.AppUtils
import app.resources.ResourceIds
import app.resources.StringResourceIds

class SupportTeamDetailsFragment : MDFragment() {

    companion object {
    }

    // View Binding instance for safe access in all functions
    private var binding: ActionButtonsBinding? = null
    private val requireBinding get() = requireNotNull(binding)

    /**
     * Goes into the string's format placeholder in both branches of onViewCreated, plain in one
     * and wrapped in an anchor in the other.
     */
    private val supportEmail = "helpdesk@vendor.example"

    override fun requiresSession(): Boolean {
        return true
    }

    private fun setupClickListener() {
        requireBinding.primaryButton.setOnClickListener(this::openPrivacyPolicy)
    }

    /**
     * The hard cast requires a LoginActivity host, unlike the safe casts used elsewhere in this
     * fragment.
     */
    private fun openPrivacyPolicy(view: View) {
        (activity as LoginActivity).replaceFragment(PrivacyPolicyFragment(), ResourceIds.loginFragmentContainer)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? LoginActivity)?.applyLogoTransition(true)
        binding = ActionButtonsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(AppUtils.isManagedByOrganization(context)) {
            requireBinding.rightLabel.text = getString(StringResourceIds.support_contact_details).format(supportEmail)
        } else {
            requireBinding.rightLabel.apply {
                // LinkMovementMethod lets the anchor in the rendered text take taps; without it
                // the link would be styled but would not open.
                isClickable = true
                movementMethod = LinkMovementMethod.getInstance()
            }
            // The address serves as both the mailto target and the visible link text.
            val supportString = "<a href=\"mailto:$supportEmail\">$supportEmail</a>"
            val resultingSupportText = getString(StringResourceIds.support_contact_details).format(supportString)

            // Newlines become <br> first because HTML rendering collapses plain line breaks, so a
            // template written on two lines keeps its break only after this replace.
            val htmlText = HtmlUtils.fromHtml(resultingSupportText.replace("\n","<br>"))
            requireBinding.rightLabel.text = htmlText
        }

        setupClickListener()
    }

}
