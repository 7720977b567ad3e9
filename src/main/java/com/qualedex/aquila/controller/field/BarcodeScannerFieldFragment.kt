/*
 * Collects a barcode for a form field, either from a camera scanner activity or typed into a text
 * box, and saves it as the field's response. The scan button checks camera permission, requesting
 * it if needed, then starts BarcodeScanner; onScanResult shortens the value to the field's maximum
 * length, shows it and saves it asynchronously. Typed input goes through a TextWatcher that saves
 * every change, updates a remaining-characters counter and offers a retry dialog when emoji are
 * entered. The event for the latest successful entry is held in pendingEvent and dispatched when
 * the view is destroyed.
 */
package com.qualedex.aquila.controller.field

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import analytics.events.EventDispatcher
import app.analytics.BarcodeEnteredManuallyEvent
import app.analytics.BarcodeScannedByCameraEvent
import app.analytics.CameraPermissionDeniedEvent
import app.analytics.EnterBarcodeManuallyPressedEvent
import app.analytics.ScanBarcodePressedEvent
import app.controller.EventBusFacade
import app.event.LoggingEvent
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend
import app.navigation.createDefaultShape
import app.navigation.containsEmoji
import com.qualedex.aquila.R
import app.telemetry.CloudEvent
import app.ui.binding.NoticeFormBinding
import app.ui.binding.StatRowBinding
import com.qualedex.aquila.controller.MDActivity
import com.qualedex.aquila.controller.barcodescanner.BarcodeScanner
import com.qualedex.aquila.controller.form.FormViewModel
import form.field.SimpleField

class BarcodeScannerFieldFragment : FieldFragment<SimpleField>() {

    /**
     * Registered as a field initializer so it exists before the fragment is created, as androidx
     * requires; the grant or denial goes to onPermissionResult.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * Every scanner result goes to onScanResult, whatever its result code; that method checks for
     * emoji before it checks the code.
     */
    private val scannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onScanResult(result)
    }

    private fun requestCameraPermission() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    companion object {}

    private var editText: EditText? = null
    private var clearButton: TextView? = null
    private var scanResultView: TextView? = null
    private var scanButton: LinearLayout? = null
    private var textWatcher: TextWatcher? = null
    private var placeholderLayout: LinearLayout? = null
    /**
     * Holds only the latest entry's event, overwritten by each later entry, and is dispatched in
     * onDestroyView.
     */
    private var pendingEvent: CloudEvent? = null
    private var _binding: NoticeFormBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null, so the watcher and click handlers must
     * run only while the view exists.
     */
    private val binding get() = _binding!!

    private var _footerBinding: StatRowBinding? = null
    private val footerBinding get() = _footerBinding!!

    private fun attachTextWatcher() {
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Until isFieldLoaded is true, text changes are not written to the field.
                if (isFieldLoaded) {
                    (scope.launchAsync() {
                            // The full text is saved, even when it is empty; an event is queued
                            // only for non-empty text.
                            field.setResponse(editText?.text.toString())
                            if (editText?.text.toString().isNotEmpty()) {
                                pendingEvent = BarcodeEnteredManuallyEvent()
                            }
                        }).runCatchingSuspend() { _, t ->
                        if (t == null) {
                            // The listener is told only after the save succeeds; a failure is
                            // logged instead.
                            notifyResponseListener()
                        } else {
                            EventBusFacade.instance.post(
                                LoggingEvent(
                                    "BarcodeScannerFieldFragment",
                                    "Could not save response on user selection",
                                    t,
                                ),
                            )
                        }
                    }
                }
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Counts trimmed text, so outer spaces do not use up the counter. For example,
                // with maxLength 20 and "abc", remaining is 17 and 17/20 = 0.85 gives the normal
                // colour. With one character left, 1/20 = 0.05 gives the warning colour and the
                // singular string. Empty text gives the idle colour. When remaining is zero or
                // less, including a maxLength of 0, the else branch shows "0" without dividing.
                val maxLength = field.getMaxLength()
                val currentText = editText?.text?.trim().toString()
                val remaining = maxLength - currentText.length

                context?.let { context ->
                    val (message, color) = if (remaining > 0) {
                        val resId = when {
                            remaining == maxLength -> R.color.character_counter_idle
                            remaining.toDouble() / maxLength >= 0.1 -> R.color.character_counter_normal
                            else -> R.color.character_counter_warning
                        }
                        val text = if (remaining == 1) {
                            getString(R.string.one_character_remaining)
                        } else {
                            getString(R.string.characters_remaining, remaining.toString())
                        }
                        text to ContextCompat.getColor(context, resId)
                    } else {
                        getString(R.string.characters_remaining, "0") to ContextCompat.getColor(context, R.color.character_counter_warning)
                    }
                    binding.messageText.setTextColor(color)

                    // Show the counter message without its surrounding parentheses
                    val finalMessage = if (message.startsWith("(") && message.endsWith(")")) {
                        message.removePrefix("(").removeSuffix(")")
                    } else {
                        message
                    }

                    // Only the newly inserted span is checked for emoji. The dialog's negative
                    // action clears the whole box, which fires this watcher again and saves an
                    // empty response.
                    if (s.subSequence(start, start + count).toString().containsEmoji()) {
                        activity?.let { activity ->
                            FormViewModel.createRetryDialog(activity)?.let { dialog ->
                                dialog.create()
                                dialog.show()
                                dialog.setOnNegative {
                                    editText?.text?.clear()
                                }
                            }
                        }
                    }
                    // Set after the emoji check, so the counter updates even while the dialog is
                    // shown.
                    binding.messageText.text = finalMessage
                }
            }
        }

        // editText is assigned in onViewCreated before this runs; if it were null the watcher
        // would be built but never attached.
        editText?.addTextChangedListener(textWatcher)
    }

    /**
     * placeholderLayout is this same headerLayout, so this undoes what showScanResult hides.
     */
    private fun showManualEntry() {
        clearButton?.visibility = View.GONE
        scanResultView?.visibility = View.GONE
        binding.headerLayout.visibility = View.VISIBLE
    }

    private fun showScanResult() {
        scanResultView?.visibility = View.VISIBLE
        placeholderLayout?.visibility = View.GONE
        clearButton?.visibility = View.VISIBLE
    }

    private fun onClearClicked(view: View) {
        showManualEntry()
        // Copies the shown scan into the text box so editing starts from it; setText fires the
        // watcher, which saves it.
        editText?.setText(scanResultView?.text)
        EventDispatcher.dispatch(EnterBarcodeManuallyPressedEvent())
    }

    /**
     * Permission is checked on every click; when it is missing, onPermissionResult launches the
     * scanner after a grant.
     */
    private fun onScanClicked(view: View) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermission()
        } else {
            launchScanner()
        }
    }

    private fun launchScanner() {
        val returnIntent = Intent(activity, BarcodeScanner::class.java)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        scannerLauncher.launch(returnIntent)
        // Dispatched on both paths into the scanner: a direct click and a granted permission.
        EventDispatcher.dispatch(ScanBarcodePressedEvent())
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchScanner()
        } else {
            // A denial starts no scanner; only the event is sent.
            EventDispatcher.dispatch(CameraPermissionDeniedEvent())
        }
    }

    private fun onScanResult(result: ActivityResult) {
        val data = result.data
        var value = data?.getStringExtra("SCAN_DATA").toString()
        // Runs before the result code is checked, so emoji are caught even in a cancelled result;
        // the value is shown but not saved, and the negative action hides it again.
        if (value.containsEmoji()) {
            scanResultView?.visibility = View.VISIBLE
            scanResultView?.text = value
            activity?.let { activity ->
                FormViewModel.createRetryDialog(activity)?.let { dialog ->
                    dialog.create()
                    dialog.show()

                    dialog.setOnNegative {
                        scanResultView?.text = ""
                        scanResultView?.visibility = View.GONE
                    }
                }
            }
        } else if (result.resultCode == Activity.RESULT_OK) {
            val tempValue = value
            if (tempValue.isNotEmpty()) {
                val maxLength = field.getMaxLength()
                // For example, with maxLength 10 and a 13-character scan, extraChar is 3 and
                // dropLast keeps the first 10 characters.
                if (tempValue.length > maxLength) {
                    // Cut the scanned value down to the field's maximum length
                    val extraChar = tempValue.length - maxLength
                    value = value.dropLast(extraChar)
                } else {
                    // A scan exactly at maxLength also reaches this branch and logs this message.
                    EventBusFacade.instance.post(
                        LoggingEvent(
                            "BarcodeScannerFieldFragment",
                            "Scanned barcode has lesser character than max length so it's not truncated",
                        ),
                    )
                }
                showScanResult()
                (activity as MDActivity).renewJobIfCancelled()
                (((activity as MDActivity).scope).launchAsync() {
                        field.setResponse(value)
                        pendingEvent = BarcodeScannedByCameraEvent()
                    }).runCatchingSuspend() { _, t ->
                    if (t == null) {
                        // The display shows the value only after the save succeeds.
                        scanResultView?.text = value
                        notifyResponseListener()
                    } else {
                        EventBusFacade.instance.post(
                            LoggingEvent(
                                "BarcodeScannerFieldFragment",
                                "Could not save response on user selection",
                                t,
                            ),
                        )
                    }
                }
            }
        }
    }

    override fun bindField(field: SimpleField) {
        // setText may fire the watcher; the saved response is also shown as a scan result when it
        // is non-empty.
        editText?.setText(field.getResponse())
        if (field.getResponse().isNotEmpty()) {
            scanResultView?.visibility = View.VISIBLE
            scanResultView?.text = field.getResponse()
        }

        // Adds a LengthFilter for the field's maximum to the input's existing filters; editText is
        // binding.inputField, so each call adds another filter.
        editText?.filters = binding.inputField.filters?.plus(InputFilter.LengthFilter(field.getMaxLength()))
    }

    override fun loadField(field: SimpleField, listener: LoadListener) {
        // Needs no loading, so it reports loaded at once.
        listener.onLoaded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NoticeFormBinding.inflate(inflater, container, false)
        // Bound to the same root as binding, so both bindings view one hierarchy.
        _footerBinding = StatRowBinding.bind(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        // The watcher is removed before _binding is cleared, so no later text callback reaches the
        // null binding.
        textWatcher?.let { editText?.removeTextChangedListener(it) }
        textWatcher = null
        pendingEvent?.let { EventDispatcher.dispatch(it) }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These labels are handed to the FieldFragment base class.
        primaryLabel = footerBinding.titleText
        secondaryLabel = footerBinding.valueText
        setScrollingNotice(binding.noticeLayout)

        // These aliases point into binding: the subtitle acts as the clear button, the title shows
        // the scan result and the header is the placeholder.
        editText = binding.inputField
        clearButton = binding.subtitleText
        scanButton = binding.footerLayout
        scanResultView = binding.titleText
        placeholderLayout = binding.headerLayout

        context?.let {
            footerBinding.container.background = createDefaultShape(it)
            binding.inputField.background = createDefaultShape(it)
        }

        // Must follow the editText assignment above, or the watcher is not attached.
        attachTextWatcher()

        clearButton?.setOnClickListener { view ->
            onClearClicked(view)
        }

        scanButton?.setOnClickListener { view ->
            onScanClicked(view)
        }
    }

}
