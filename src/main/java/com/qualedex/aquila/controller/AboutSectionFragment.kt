/*
 * Shows one About page as a dialog, with a title and a web view that loads contentUrl. The creator
 * must set headerText and contentUrl before showing it, since onViewCreated reads them once. The
 * back icon and back key run onBackCallback, and the close icon runs onCloseCallback, each
 * followed by dismiss.
 */
package com.qualedex.aquila.controller

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.WebContentBinding

class AboutSectionFragment : MDDialogFragment() {

    var onBackCallback: (() -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null
    var headerText: String = ""
    var contentUrl: String = ""
    private var binding: WebContentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = WebContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Back acts only on key-up and is left unconsumed, as in AboutFragment, so the dialog's
        // default back handling follows the callback.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
                onBackCallback?.invoke()
            false
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.titleView.text = headerText
        binding!!.webView.loadUrl(contentUrl)
        binding!!.iconView.setOnClickListener { onBackCallback?.invoke(); dismiss() }
        binding!!.closeIcon.setOnClickListener { onCloseCallback?.invoke(); dismiss() }
        super.onViewCreated(view, savedInstanceState)
    }
}
