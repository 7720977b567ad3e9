package com.qualedex.aquila.controller.login.nopii

import app.navigation.replaceFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import app.navigation.NavTransition
import app.navigation.dpToPxByDensity
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.analytics.PrivacyPolicyDeclinedEvent
import app.analytics.PrivacyPolicyOpenedEvent
import app.controller.EventBusFacade
import app.event.LoadTOUCompletedEvent
import app.event.LoadTOURequestEvent
import app.forms.isChinaLocale
import app.model.TOUContract
import app.repository.SettingsRepository
import app.repository.StudyRepository
import app.repository.SubjectRepository
import app.resources.ResourceIds
import app.resources.RichMessageDialog
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import app.review.helpers.SessionListener
import app.ui.binding.CheckBoxRowBinding
import app.ui.binding.WebPageBinding
import analytics.events.EventDispatcher
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivacyPolicyFragment : MDFragment() {

    private var policyVersion: String = ""
    private var hasPolicy: Boolean = false

    private var binding: WebPageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws.
     */
    private val getBinding: WebPageBinding get() = binding!!

    private var checkBinding: CheckBoxRowBinding? = null
    private val getCheckBinding: CheckBoxRowBinding get() = checkBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? LoginActivity)?.applyLogoTransition(true)

        binding = WebPageBinding.inflate(inflater, container, false)
        // The checkbox row is nested inside the page binding.
        checkBinding = getBinding.toolbar

        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setPolicyFromText(policyText: String) {
        // hasPolicy only ever becomes true here and is never reset to false.
        if (policyText != "") {
            hasPolicy = true
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued after the posting call, so views can be
     * updated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(e: LoadTOUCompletedEvent) {
        // A successful response is expected to carry a TOUContract with non-null html; a null html
        // throws here.
        if (e.response.isSuccessful && e.response.data != null) {
            getBinding.webView.loadDataWithBaseURL(
                null, (e.response.data!! as TOUContract).html!!, "text/html", "UTF-8", null
            )
            // Accept, decline and the consent checkbox are enabled only after the user has
            // scrolled to the bottom of the page.
            getBinding.webView.setBottomReachedListener {
                getBinding.firstButton.isEnabled = true
                getBinding.secondButton.isEnabled = true
                getBinding.secondButton.isClickable = true
                getCheckBinding.selectCheckBox.isEnabled = true
            }
        } else {
            (activity as? LoginActivity)?.showMessage(
                getString(StringResourceIds.loadPolicyError)
            )
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        if (RtlUtils.isRtl()) {
            androidx.core.view.ViewCompat.setLayoutDirection(view, View.LAYOUT_DIRECTION_RTL)
        }

        loadPrivacyPolicy()
        
        (activity as? SessionListener)?.showLoading()

        setupAcceptListener()
        setupDeclineListener()

        getCheckBinding.selectCheckBox
            .setOnCheckedChangeListener { check, isChecked -> onConsentCheckedChanged(check, isChecked) }

        getBinding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The loading indicator is hidden only when progress reports 100, so an earlier
                // onPageFinished call leaves it showing.
                if (view?.progress == 100) {
                    (activity as? SessionListener)?.hideLoading()
                }
            }

            // Links inside the policy page are never followed
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = true
            // The String overload is the one WebViews below API 24 call. It also returns true.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = true
        })
    }

    private fun setupAcceptListener() {
        getBinding.firstButton.setOnClickListener {
            // The consent checkbox is required only when a policy version exists and the locale is
            // China; otherwise the confirm dialog opens directly.
            if (hasPolicy && isChinaLocale()) {
                if (!getCheckBinding.selectCheckBox.isChecked) {
                    getCheckBinding.valueText.visibility = View.VISIBLE
                } else {
                    showConfirmDialog()
                }
            } else {
                showConfirmDialog()
            }
        }
    }

    private fun onConsentCheckedChanged(check: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            getCheckBinding.valueText.visibility = View.GONE
        }
    }

    private fun setupDeclineListener() {
        getBinding.secondButton.setOnClickListener {
            if (hasPolicy) {
                val dialog = RichMessageDialog(requireActivity())
                dialog.setMessage(StringResourceIds.declineDialogMessage)
                dialog.setPositiveText(StringResourceIds.dialogPositiveText)
                dialog.setNegativeText(StringResourceIds.declineDialogNegativeText)
                dialog.setTextAlignment(5)

                // Declining is recorded and the user moves to the support team details screen.
                dialog.setOnNegative {
                    EventDispatcher.dispatch(PrivacyPolicyDeclinedEvent())
                    (activity as LoginActivity).replaceFragment(
                        SupportTeamDetailsFragment(), ResourceIds.fragmentContainer
                    )
                }

                dialog.create()
                dialog.show()
            } else {
                (activity as? LoginActivity)?.showLoginFragment(NavTransition.NORMAL)
            }
        }
    }

    private fun showConfirmDialog() {
        val dialog = RichMessageDialog(requireActivity())
        dialog.setTitle(StringResourceIds.confirmDialogTitle)
        dialog.setMessage(StringResourceIds.confirmDialogMessage)
        dialog.setPositiveText(StringResourceIds.dialogPositiveText)
        dialog.setNegativeText(StringResourceIds.confirmDialogNegativeText)
        dialog.setTextAlignment(5)

        // Registration continues from this dialog's negative action.
        dialog.setOnNegative {
            (activity as? LoginActivity)?.showSetPin()
        }

        dialog.create()
        dialog.show()
    }

    /**
     * Decline stays visible but inert until the page loads, and accept's width is reset to 0.
     */
    private fun applyDisabledAcceptState() {
        getBinding.secondButton.visibility = View.VISIBLE
        getBinding.secondButton.isEnabled = false
        getBinding.secondButton.isClickable = false

        val params = getBinding.firstButton.layoutParams
        params.width = 0
        getBinding.firstButton.layoutParams = params
    }

    private fun loadPrivacyPolicy() {
        val jobAsync = scope.runInBackground {
            val subject = SubjectRepository.getInstance().findSubject(
                (activity as? LoginActivity)?.noPiiData?.subjectId
            )
            val study = subject?.let { StudyRepository.getInstance().findStudy(it.studyId) }
            study?.let {
                val studySettings = SettingsRepository.getInstance().findSettings(study.id)
                policyVersion = studySettings?.privacyVersion ?: ""
            }
            // policyVersion stays empty if the subject, study or settings are not found. The TOU
            // request is posted only when a language code is present.
            setPolicyFromText(policyVersion)

            (activity as? LoginActivity)?.noPiiData?.languageCode?.let { lang ->
                EventBusFacade.post(LoadTOURequestEvent(lang, policyVersion))
            }
        }

        // Runs after the async job, so hasPolicy and policyVersion reflect the lookup. An empty
        // version leaves hasPolicy false and takes the else branch.
        (jobAsync).runCatchingSuspend { _, _ ->
            if (hasPolicy) {
                // The event tag includes the version, for example version "3" gives "privacy-3".
                EventDispatcher.dispatch(PrivacyPolicyOpenedEvent("privacy-$policyVersion"))
                applyDisabledAcceptState()

                if (isChinaLocale()) {
                    getCheckBinding.root.visibility = View.VISIBLE
                }
            } else {
                EventDispatcher.dispatch(PrivacyPolicyOpenedEvent("privacy"))

                // On Huawei devices the layout matches the policy case, with decline shown but
                // disabled, instead of hiding decline.
                if (Build.MANUFACTURER.trim().equals("Huawei", ignoreCase = true)) {
                    applyDisabledAcceptState()
                } else {
                    getBinding.secondButton.visibility = View.GONE
                    val params = getBinding.firstButton.layoutParams
                    // A fixed 150dp width scaled by screen density, for example 300px at density
                    // 2.0.
                    params.width = requireContext().dpToPxByDensity(150F).toInt()
                    getBinding.firstButton.layoutParams = params
                }
            }
        }
    }

    companion object {}

    override fun requiresSession(): Boolean {
        return true
    }
}
