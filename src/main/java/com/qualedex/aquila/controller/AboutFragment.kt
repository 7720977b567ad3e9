/*
 * Shows the About dialog with the app version label, database version and Android ID, plus links
 * to the privacy policy and terms of use. When the view is created, a background task looks up a
 * version for the current user and, if it finds one, appends it to the page names used for the
 * links. Tapping a link records an analytics event, opens an AboutSectionFragment with the
 * matching asset URL and dismisses this dialog. Going back in that section shows this dialog
 * again. The caller supplies onBackCallback and onCloseCallback, which the buttons run before
 * dismissing.
 */
package com.qualedex.aquila.controller

import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import analytics.events.EventDispatcher
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.analytics.PrivacyPolicyOpenedEvent
import app.analytics.TermsOfUseOpened
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.navigation.applyRtlRotation
import app.navigation.getFirstNonEmptyValue
import app.repository.UserRepository
import app.resources.AppUtils
import app.resources.AssetLocator
import app.resources.StringResourceIds
import app.ui.binding.MainContentBinding
import app.util.convert.Mitosis
import com.qualedex.aquila.UserController

class AboutFragment : MDDialogFragment() {

    /**
     * Empty until the background lookup succeeds, so a link tapped earlier opens the page without
     * a suffix.
     */
    var versionSuffix: String = ""

    var onBackCallback: (() -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null
    private var binding: MainContentBinding? = null
    private val privacyPage = "privacy"
    private val termsPage = "tou"
    private val pageExtension = ".html"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog gets content, so this runs before
        // the view is inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = MainContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only key-up triggers the callback, so one back press calls it once. Returning false
        // leaves the key unconsumed, so the dialog's own back handling still runs.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
                onBackCallback?.invoke()
            false
        }
        // Taps outside are ignored, so the dialog closes only through its buttons or the back key.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.titleView.text = AppUtils.getAppVersionLabel(activity)
        val mitosisHelpers = Mitosis
        binding!!.footerView.text = mitosisHelpers.dbVersion
        binding!!.subtitleView.text = context?.let { mitosisHelpers.getAndroidId(it) }
        binding!!.avatarView.setOnClickListener { onCloseCallback?.invoke(); dismiss() }
        binding!!.imageView.setOnClickListener { onBackCallback?.invoke(); dismiss() }
        binding!!.imageView?.applyRtlRotation()

        (scope.runInBackground {
                    PrivacyVersion()
                }).runCatchingSuspend<PrivacyVersion> { instance, error ->
                if (instance != null && error == null) {
                    if (!instance.version.isNullOrEmpty())
                        // With version "3", the pages become privacy-3.html and tou-3.html, while
                        // a null or empty version keeps privacy.html and tou.html.
                        versionSuffix = "-" + instance.version
                }
                else
                    EventBusFacade.post(LoggingEvent(tag = "AboutFragment", logText = "Failed to load privacy version", error = error))
            }

        binding!!.topPanel.setOnClickListener {
                EventDispatcher.dispatch(PrivacyPolicyOpenedEvent(description = privacyPage + versionSuffix))
                showSection(
                    header = getString(StringResourceIds.privacyPolicyTitle),
                    url = AssetLocator.getAssetUrl(activity, "info", privacyPage + versionSuffix + pageExtension),
                    tag = "PrivacyPolicyFragment")
            }
        binding!!.bottomPanel.setOnClickListener {
                EventDispatcher.dispatch(TermsOfUseOpened(description = termsPage + versionSuffix))
                showSection(
                    header = getString(StringResourceIds.termsOfUseTitle),
                    url = AssetLocator.getAssetUrl(activity, "info", termsPage + versionSuffix + pageExtension),
                    tag = "TermsOfUseFragment")
            }
    }

    private fun showSection(header: String, url: String, tag: String) {
        val section = AboutSectionFragment()
        // Going back from the section shows this dialog again
        section.onBackCallback = { section.fragmentManager?.let { show(it, "AboutFragment") } }
        section.onCloseCallback = onCloseCallback
        section.headerText = header
        section.contentUrl = url
        fragmentManager?.let { section.show(it, tag) }
        dismiss()
    }

    private class PrivacyVersion {
        val version: String?

        init {
            // Runs on the background thread. If no stored user matches the current request id, the
            // version is null.
            version = UserRepository.getInstance()
                    .findUser(UserController.getInstance().getRequestId())?.getFirstNonEmptyValue()
        }
    }
}
