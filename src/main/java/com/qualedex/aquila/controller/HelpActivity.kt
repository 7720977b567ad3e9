/*
 * Shows a context help page in a web view for the screen that opened it. createIntent records the
 * calling screen's class name as an extra. onResume maps that name to a help page through
 * HelpUrlMapper, unless a page is already shown or a saved one is restored. The current URL is
 * saved in onSaveInstanceState, so recreating the activity reopens the page the user reached.
 */
package com.qualedex.aquila.controller

import analytics.events.EventDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.webkit.WebViewClient
import app.navigation.getLocalizedContext
import app.resources.AnimResourceIds
import app.telemetry.HelpClosedEvent
import app.telemetry.HelpScreenOpenedEvent
import app.ui.binding.WebViewPanelBinding
import app.user.HelpUrlMapper
import com.qualedex.aquila.controller.recoverpassword.ResetPasswordFragment

class HelpActivity: SessionActivity() {

    private lateinit var binding: WebViewPanelBinding
    private var helpViewUrl: String? = null
    private lateinit var model: HelpUrlMapper

    override val isSessionCheckExempt: Boolean
        get() {
            val className = intent.getStringExtra(SCREEN_CLASS)
            // A missing extra gives null, which is not listed, so only launches from
            // ResetPasswordFragment skip the session check.
            return allowedScreens.contains(className)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = WebViewPanelBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        model = HelpUrlMapper(this@HelpActivity.getLocalizedContext())
        binding.webView.webViewClient = WebViewClient()
        binding.imageView.setOnClickListener { closeHelp() }
        helpViewUrl = savedInstanceState?.getString("helpViewURL")
    }

    override fun onResume() {
        super.onResume()
        val extras = intent.extras
        if (extras == null)
            return
        // A page already showing in the web view is kept as it is.
        if (binding.webView.url != null)
            return
        if (helpViewUrl.isNullOrBlank()) {
            val className = extras.getString(SCREEN_CLASS)
            // The opened event is sent only for a fresh page, not when a saved URL is reloaded.
            EventDispatcher.dispatch(HelpScreenOpenedEvent())
            binding.webView.loadUrl(model.getHelpPage(className))
        }
        else
            binding.webView.loadUrl(helpViewUrl!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so renaming it on one side would lose the page on
        // recreation.
        outState.putString("helpViewURL", binding.webView.url)
    }

    private fun closeHelp() {
        EventDispatcher.dispatch(HelpClosedEvent())
        this.finish()
    }

    override fun finish() {
        super.finish()
        // Set after every finish, so any close that goes through finish, the close button
        // included, uses the same animation.
        overridePendingTransition(AnimResourceIds.bottomSlideIn, AnimResourceIds.slideOut)
    }

    companion object {
        private const val SCREEN_CLASS = "aquila.helpactivity.intent.extra.SCREEN_CLASS"
        private val allowedScreens: ArrayList<String>

        init {
            allowedScreens = ArrayList<String>()
            allowedScreens.add(ResetPasswordFragment::class.java.name)
        }

        fun createIntent(context: Context, screenClass: Class<*>): Intent {
            return Intent(context, HelpActivity::class.java).apply { putExtra(SCREEN_CLASS, screenClass.getName()) }
        }
    }
}
