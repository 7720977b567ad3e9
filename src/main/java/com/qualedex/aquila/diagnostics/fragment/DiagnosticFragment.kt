/*
 * Shows the diagnostics menu and sends each enabled row to its detail screen. onViewCreated wires
 * every row's click to a handler. Each open function casts the host activity to LoginActivity and
 * puts the matching diagnostic fragment into ResourceIds.fragmentContainer under that fragment's
 * tag. The back icon pops the activity's back stack. Rows 2, 4 and 6 are disabled, so a tap on
 * them doesn't reach their listeners.
 */
package com.qualedex.aquila.diagnostics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.applyRtlRotation
import app.navigation.replaceFragment
import app.resources.ResourceIds
import app.ui.binding.FormLayoutBinding
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity

class DiagnosticFragment : MDFragment() {
    /**
     * Non-null view of _binding. It only works between onCreateView and onDestroyView and throws
     * NullPointerException outside that window.
     */
    private val binding get() = _binding!!
    private var _binding: FormLayoutBinding? = null

    companion object {
        val TAG = DiagnosticFragment::class.java.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FormLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Row 5 opens quick view, row 3 manual sync, row 7 activity logs and row 8 submission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.logoImage.applyRtlRotation()
        binding.logoImage.setOnClickListener(this::onBackClicked)
        binding.row5Layout.setOnClickListener(this::onQuickViewClicked)
        binding.row3Layout.setOnClickListener(this::onManualSyncClicked)
        binding.row7Layout.setOnClickListener(this::onActivityClicked)
        // A disabled view ignores clicks, so the network handler only runs once this row is
        // enabled.
        binding.row4Layout.isEnabled = false
        binding.row4Layout.setOnClickListener(this::onNetworkClicked)
        binding.row2Layout.isEnabled = false
        binding.row2Layout.setOnClickListener(this::onDisabledClicked)
        binding.row8Layout.setOnClickListener(this::onSubmissionClicked)
        binding.row6Layout.isEnabled = false
        binding.row6Layout.setOnClickListener(this::onDisabledClicked)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Goes back to the previous screen on the activity's stack. Nothing happens if the fragment is
     * detached.
     */
    private fun onBackClicked(v: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onQuickViewClicked(v: View?) {
        openQuickView()
    }

    private fun onManualSyncClicked(v: View?) {
        openManualSync()
    }

    private fun onActivityClicked(v: View?) {
        openActivityLogs()
    }

    private fun onNetworkClicked(v: View?) {
        openNetwork()
    }

    /**
     * Kept empty; taps on rows 2 and 6 change nothing.
     */
    private fun onDisabledClicked(v: View?) {

    }

    private fun onSubmissionClicked(v: View?) {
        openSubmission()
    }

    /**
     * The `as` cast throws ClassCastException if the host activity isn't a LoginActivity. The same
     * holds for every open function below.
     */
    private fun openManualSync() {
        (activity as LoginActivity).replaceFragment(fragment = DiagnosticManualSyncFragment(), container = ResourceIds.fragmentContainer, tag = DiagnosticManualSyncFragment.classTag)
    }

    private fun openNetwork() {
        (activity as LoginActivity).replaceFragment(fragment = DiagnosticNetworkFragment(), container = ResourceIds.fragmentContainer, tag = DiagnosticNetworkFragment.classTag)
    }

    private fun openQuickView() {
        (activity as LoginActivity).replaceFragment(fragment = DiagnosticQuickViewFragment(), container = ResourceIds.fragmentContainer, tag = DiagnosticQuickViewFragment.getTag())
    }

    /**
     * Uses the TAG field from DiagnosticActivityFragment's companion, its class name string, so
     * the screen can be found by tag.
     */
    private fun openActivityLogs() {
        (activity as LoginActivity).replaceFragment(fragment = DiagnosticActivityFragment(), container = ResourceIds.fragmentContainer, tag = DiagnosticActivityFragment.TAG)
    }

    private fun openSubmission() {
        (activity as LoginActivity).replaceFragment(fragment = DiagnosticSubmissionFragment(), container = ResourceIds.fragmentContainer, tag = DiagnosticSubmissionFragment.getTag())
    }
}
