/*
 * Shows UserController's server URL in a full-screen WebView with JavaScript enabled. Pressing
 * back returns the launch intent with RESULT_OK. start launches it through LoginActivity's result
 * launcher, so it can only be opened from a LoginActivity.
 */
package com.qualedex.aquila.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.qualedex.aquila.UserController
import com.qualedex.aquila.controller.login.LoginActivity

/**
 * Web registration: shows the study server's registration page. Leaving it hands the launch
 * intent back with RESULT_OK, and LoginActivity then reloads the enrollment it found.
 */
class RegistrationActivity : MDActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        // When no server URL is set, nothing is loaded and the WebView stays blank.
        UserController.getInstance().getServerUrl()?.let { webView.loadUrl(it.toString()) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back always finishes with RESULT_OK; this screen never sets a cancel result.
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    companion object {
        /**
         * Launched through LoginActivity's result launcher; 101 is the code it reads back.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, RegistrationActivity::class.java)
            // The caller must be a LoginActivity, or the cast on the next line throws.
            intent.putExtra("OnActivityResultRequestCode", 101)
            (activity as LoginActivity).resultLauncher.launch(intent)
        }
    }
}
