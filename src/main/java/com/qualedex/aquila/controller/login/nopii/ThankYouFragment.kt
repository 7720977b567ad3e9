/*
 * Shows a closing screen whose single button asks LoginActivity to load the subject and navigate
 * onward.
 */
package com.qualedex.aquila.controller.login.nopii

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonRowBinding
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity

class ThankYouFragment : MDFragment() {

    companion object {
        fun newInstance() : ThankYouFragment {
            return ThankYouFragment()
        }
    }


    // View Binding instance for safe access in all functions
    private var binding: ButtonRowBinding? = null

    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView, when
     * binding is null.
     */
    private val requireBinding get() = requireNotNull(binding)

    override fun requiresSession(): Boolean {
        return true
    }

    /**
     * Nothing happens on a tap when the host is not a LoginActivity, because of the safe cast.
     */
    private fun onContinueClicked(view: View) {
        (activity as? LoginActivity)?.loadSubjectAndNavigate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? LoginActivity)?.applyLogoTransition(true)
        binding = ButtonRowBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached in onViewCreated, after onCreateView has set the binding that requireBinding
        // reads.
        requireBinding.actionButton.setOnClickListener(this::onContinueClicked)
    }
}
