/*
 * Dialog fragment that shows a PIN entry view, copies the finished PIN into pin and then calls the
 * overridable onPinCaptured hook; subclasses react by overriding onPinCaptured and onCancel. The
 * binding exists only between onCreateView and onDestroyView, so requireBinding, clearPin and
 * setPromptText must be called while the view is alive. The dialog is made non-cancelable, so
 * cancelling goes through the layout's back button or a released hardware back key, and both call
 * onCancel.
 */
package com.qualedex.aquila.controller.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.navigation.getLocalizedContext
import app.navigation.setCornerBackground
import app.resources.ColorIds
import app.resources.DimenResourceIds
import app.resources.StringResourceIds
import app.review.helpers.RtlUtils
import app.ui.binding.PinEntryBinding
import com.qualedex.aquila.controller.MDDialogFragment
import com.qualedex.aquila.view.PINView

/** Captures the PIN entered in the [PINView] and hands it to [onPinCaptured]. */
open class PINFragment : MDDialogFragment() {

    var pin = ""

    var pinHint = ""

    private var title: String? = null

    private var binding: PinEntryBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null outside
     * that window.
     */
    protected fun requireBinding(): PinEntryBinding = binding!!

    open fun onPinCaptured() {
        // no-op
    }

    open fun onCancel() {
        // no-op
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PinEntryBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the fragment keeps no destroyed views, and any later
        // requireBinding call fails.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The listener is set in onResume, when the dialog exists. Only ACTION_UP events reach
        // onKey, so one back press calls onCancel once and not for both down and up.
        dialog?.setOnKeyListener { di, keyCode, event ->
            event.action == KeyEvent.ACTION_UP && onKey(
                di,
                keyCode,
            )
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        requireBinding().subtitleView.text = context?.getLocalizedContext()?.getString(StringResourceIds.pinSubtitle)

        requireBinding().titleView.text = context?.getLocalizedContext()?.getString(StringResourceIds.pinTitle)

        // The text direction from RtlUtils is set on the PIN view explicitly in both cases.
        if (RtlUtils.isRtl()) {
            requireBinding().pinView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            requireBinding().pinView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        requireBinding().pinView.requestFocus()

        val pinFragmentLayout = requireBinding().content

        pinFragmentLayout.setCornerBackground(radius = 4F)

        requireBinding().pinView.setOnPINEnteredListener(object : PINView.OnPINEnteredListener {
            override fun onPINEntered(v: PINView) = capturePin()

            override fun onPINChanged(v: PINView) {
                // no-op
            }
        })

        requireBinding().backButton.setOnClickListener {
            onCancelClicked(it)
        }

        // A title passed to setTitle replaces the localized subtitle set above, so this must run
        // after that assignment.
        title?.let { barTitle ->
            requireBinding().subtitleView.text = barTitle
        }

        // Back presses and outside taps no longer dismiss the dialog, which leaves onKey and the
        // back button as the ways to cancel.
        isCancelable = false
        super.onViewCreated(view, bundle)
    }

    private fun onKey(di: DialogInterface, keyCode: Int): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onCancel()
            }
            else -> {
            }
        }
        return false
    }

    private fun onCancelClicked(v: View) {
        onCancel()
    }

    fun clearPin() {
        // Empties the PIN view, for example after a rejected PIN, but leaves the pin property
        // unchanged.
        requireBinding().pinView.setPIN(null)
    }

    private fun capturePin() {
        // The PIN is stored before the hook runs, so overrides of onPinCaptured can read pin.
        pin = requireBinding().pinView.getPIN().toString()
        onPinCaptured()
    }

    /**
     * setRed chooses the error colour and otherwise the normal prompt colour; with no context the
     * colour is left unchanged, but the text is still set.
     */
    fun setPromptText(s: String?, setRed: Boolean = false) {
        requireBinding().titleView.setText(s)
        context?.let { ctx ->
            requireBinding().titleView.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    if (setRed) ColorIds.promptError else ColorIds.promptText,
                ),
            )
        }
    }

    open val layoutId: Int
        get() = DimenResourceIds.pinDialog
}
