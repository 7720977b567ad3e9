package com.qualedex.aquila.controller.login

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.diagnostics.DiagnosticMonitor
import app.navigation.applyRtlRotation
import app.navigation.replaceFragment
import app.network.NetworkClient
import app.resources.AppUtils
import app.resources.AssetLocator
import app.resources.EnvironmentPrefs
import app.resources.ResourceIds
import app.resources.StringResourceIds
import app.ui.binding.ListItemBinding
import app.ui.binding.ScrollableFormBinding
import app.util.convert.Mitosis
import app.text.HtmlUtils
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.settings.AdvancedUserSettingsFragment
import com.qualedex.aquila.diagnostics.fragment.DiagnosticFragment
import java.util.Calendar

class LearnMoreFragment : MDFragment() {

    private var binding: ScrollableFormBinding? = null
    private var contentBinding: ListItemBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val requiredBinding: ScrollableFormBinding
        get() = binding!!

    /**
     * the count in which we decide to unlock the hidden diagnostics
     */
    private val maxTaps = 10

    /**
     * the current tap count when easter egg-ing is not yet complete
     */
    private var tapCount = 0

    /**
     * Once diagnostics are enabled, taps do nothing: no counting and no toasts. Otherwise the
     * tenth tap unlocks. Taps 1-4 are silent, taps 5-8 show "N taps remaining" (5 down to 2), and
     * tap 9 shows the single-tap message.
     */
    private fun countHiddenTap() {
        val monitor = DiagnosticMonitor.requireMonitor()
        if(monitor?.isEnabled() == true) {
            // diagnostics already unlocked
            return
        }
        // count tap
        tapCount++

        if(tapCount >= maxTaps) {

            // show toast
            Toast.makeText(context, StringResourceIds.diagnosticsUnlocked, Toast.LENGTH_SHORT).show()

            // trigger activation
            DiagnosticMonitor.requireMonitor()?.setEnabled(true)
            // Reveal the footer right away so diagnostics can be opened without reloading the
            // screen.
            requiredBinding.dividerMiddle.visibility = View.VISIBLE
            requiredBinding.footerFrame.visibility = View.VISIBLE
            requiredBinding.footerFrame.alpha = 1.0f

            return
        }

        // show toast with a countdown to unlock
        if(tapCount > 0) {
            val tapRemaining = maxTaps - tapCount
            if(tapRemaining == 1) {
                Toast.makeText(context, StringResourceIds.oneTapRemaining, Toast.LENGTH_SHORT).show()
            }
            else if(tapRemaining < 6) { // only for 5-1 countdown
                Toast.makeText(context, context?.getString(StringResourceIds.tapsRemaining, tapRemaining), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onAdvancedClicked(view: View) {
        openAdvancedSettings()
    }

    private fun onDiagnosticsClicked(view: View) {
        openDiagnostics()
    }

    private fun onVersionClicked(view: View) {
        countHiddenTap()
    }

    private fun openDiagnostics() {
        (activity as LoginActivity).replaceFragment(
            DiagnosticFragment(),
            ResourceIds.fragmentContainer,
            DiagnosticFragment.TAG
        )
    }

    private fun openAdvancedSettings() {
        (activity as LoginActivity).replaceFragment(
            AdvancedUserSettingsFragment(),
            ResourceIds.fragmentContainer,
            AdvancedUserSettingsFragment.TAG
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ScrollableFormBinding.inflate(inflater, container, false)
        // The subtitle with the environment and endpoint labels is set through this toolbar
        // binding.
        contentBinding = requiredBinding.toolbar

        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Both bindings are dropped so the fragment does not hold the destroyed view hierarchy.
        binding = null
        contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        requiredBinding.actionText.setText(Mitosis.dbVersion)
        requiredBinding.bodyText.setText(HtmlUtils.fromHtml(AssetLocator.readAssetText(activity, "info", "description.txt")))
        requiredBinding.titleText.setText(AppUtils.getAppVersionLabel(activity))

        // unhide footer if the easter egg debug monitor is activated / enabled
        DiagnosticMonitor.requireMonitor()?.apply {
            // Only the visibility is restored here; the footer's alpha is set only on the
            // unlocking tap.
            if(this.isEnabled()) {
                requiredBinding.footerFrame.visibility = View.VISIBLE
                requiredBinding.dividerMiddle.visibility = View.VISIBLE
            }
        }

        // show the environment and endpoint prefs (defaults apply when unset)

        // build env label
        val env = EnvironmentPrefs.getEnvironmentLabel(
            context,
            PreferenceManager.getDefaultSharedPreferences(activity).getString(activity?.getString(StringResourceIds.environmentPrefKey), NetworkClient.Environment.PRODUCTION.toString())
        )
        // When nothing is stored, the label falls back to PRODUCTION for env and to PERSONAL for
        // mode.
        val formattedEnv = String.format(getString(StringResourceIds.environmentLabelFormat), env)

        // build mode label
        val mode = EnvironmentPrefs.getModeLabel(
            context,
            PreferenceManager.getDefaultSharedPreferences(activity).getString(activity?.getString(StringResourceIds.x2), EnvironmentPrefs.AccountMode.PERSONAL.toString())
        )
        val formattedMode = String.format(getString(StringResourceIds.endpointLabelFormat), mode)

        // combined environment and endpoint labels
        contentBinding?.subtitleText?.text = "$formattedEnv $formattedMode"

        // rotate back button depending on locale
        requiredBinding.headerImage.applyRtlRotation()

        // listener for back button
        requiredBinding.headerImage.setOnClickListener {
            onBackClicked(it)
        }

        // listener for advanced settings
        requiredBinding.contentFrame.setOnClickListener {
            onAdvancedClicked(it)
        }

        // listener for diagnostics
        requiredBinding.footerFrame.setOnClickListener {
            onDiagnosticsClicked(it)
        }

        // listener for tapping to unlock diagnostics
        requiredBinding.actionText.setOnClickListener {
            onVersionClicked(it)
        }

        // compute the copyright label
        requiredBinding.subtitleText.setText(getString(StringResourceIds.copyright, Calendar.getInstance().get(Calendar.YEAR)))

        super.onViewCreated(view, savedInstanceState)
    }

    companion object LearnMoreCompanion {
        /**
         * Class.toString adds a "class " prefix, e.g. "class
         * com.qualedex.aquila.controller.login.LearnMoreFragment".
         */
        private val tag: String = LearnMoreFragment::class.java.toString()

        fun getTag() = tag

        fun newInstance() = LearnMoreFragment()
    }
}
