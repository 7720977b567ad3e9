/*
 * Base for the fragments that show one form field: it takes the field from the hosting
 * FormActivity, shows its labels and controls screen orientation. A field is resolved in onCreate
 * and again in onStart, and onStart goes on to bindField, orientation, labels and scrolling notice
 * only once isFieldLoaded is true. Non-editable fields are turned to portrait. Editable fields
 * held in portrait either turn to reverse landscape at once or after a two-second overlay, whose
 * end stores a per-form-status preference so later fields turn without it. Scrolling-notice
 * visibility is passed to the activity through ScrollingNoticeCallback, and subclasses report
 * answers through notifyResponseListener.
 */
package com.qualedex.aquila.controller.field

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.qualedex.aquila.FormController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.controller.form.FormViewModel
import com.qualedex.aquila.view.ScrollingNoticeLayout
import form.field.BaseField
import app.resources.ResourceIds
import app.review.helpers.RtlUtils
import app.navigation.buildTitle
import app.navigation.getStringResId

/**
 * Base class for the various fragment subtypes for different field representations on the UI.
 */
abstract class FieldFragment<T : BaseField> : MDFragment() {
    lateinit var field: T

    /**
     * Returns without changing anything when there is no form data or no field is found;
     * isFieldLoaded is set only on success.
     */
    fun loadFieldFromActivity() {
        val activity = (activity as? FormActivity)
        val form = activity?.getCurrentFormData()
        if (form != null) {
            val field =
                if (form.isTrainingForm()) {
                    // Training forms get their field from FormController using the current form
                    // data; other forms take the activity's current field.
                    resolveField() as? T ?: return
                } else {
                        (getActivity() as? FormActivity)?.getCurrentField() as? T ?: return
                }
            this.field = field
            this.field = this.field
                this.isFieldLoaded = true
                // A non-editable field shown in landscape asks the activity for portrait.
                if (!field.isEditable) {
                    val orientation = getResources().configuration.orientation
                    if ((orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (orientation == Configuration.ORIENTATION_LANDSCAPE) || (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                        getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resolveField(): T =
        FormController.getOrCreate()
            .getFieldForForm((getActivity() as? FormActivity)?.getCurrentFormData()) as T

    /**
     * Notified when the user has selected a response.
     */

    interface ResponseListener {
        fun onResponse()
    }

    /**
     * Loads the field's data and calls [listener] when done.
     */

    @MainThread
    abstract fun loadField(field: T, listener: LoadListener)

    interface LoadListener {
        fun onLoaded()
    }
    /**
     * Renders the field's response into the fragment's views.
     */
    @CallSuper
    abstract fun bindField(field: T)

    /**
     * Whether the field has been loaded from the activity.
     */

     var isFieldLoaded: Boolean
        private set

    /**
     * Defaults to null; subclasses may override it.
     */
    open val requiredOverride: Boolean?
        get() = null

    private var responseListener: ResponseListener? = null

    /**
     * Combined with the form status in preferenceKey, so the stored rotation choice is kept per
     * status.
     */
    private var preferenceKeyBase = "landscapeOverlayPreferenceKey"

/**
 * Primary and secondary labels of the field.
 **/

    var primaryLabel: TextView? = null
    var secondaryLabel: TextView? = null
    private var textColor: Int? = null
    private var labelTextSize: Int? = null
    /**
     * Set in onCreate from isTrainingForm. It hides the secondary label and makes the header a
     * string resource name.
     */
    private var overlayMode = false
/**
 * Optional scrolling notice of the field.
 **/
    private var scrollingNotice: ScrollingNoticeLayout? = null

    private var scrollingNoticeCallback: ScrollingNoticeCallback? = null

/**
 * The timer used for the auto-rotate sequence. Null when the auto-rotate sequence isn't running.
 */
    private var landscapeTimer: LandscapeOverlayTimer? = null

    private var landscapeOverlayLayout: ConstraintLayout? = null

    /**
     * Remains false until loadFieldFromActivity has assigned a field.
     */
    init {
        isFieldLoaded = false
    }

    fun setResponseListener(responseListener: ResponseListener) {
        this.responseListener = responseListener
    }

    fun setScrollingNotice(scrollingNotice: ScrollingNoticeLayout?) {
        this.scrollingNotice = scrollingNotice
    }

    fun setLabelTextColor(color: Int) {
        textColor = color
    }

    /**
     * Text size of the primary and secondary labels, in pixels.
     */
    fun setFieldLabelTextSize(size: Int) {
        labelTextSize = size
    }

    /**
     * The loaded field, or null before it has been loaded.
     */
    val currentField: T? get() = if (isFieldLoaded) this.field else null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val form = (activity as? FormActivity)?.getCurrentFormData()
        overlayMode = form?.isTrainingForm() ?: false
        landscapeOverlayLayout = getActivity()?.findViewById(ResourceIds.landscapeOverlay)
        // Each check passes when arguments is null or holds the key. With arguments present but
        // lacking fieldType, the field is still loaded in overlay mode, and outside overlay mode
        // onCreate throws.
        if (arguments?.containsKey("fieldID") != false
            && arguments?.containsKey("fieldType") != false
        ) loadFieldFromActivity()
        else (
                if (overlayMode) loadFieldFromActivity() else
            throw IllegalArgumentException("The field ID and fieldType must be passed as an argument to the fragment"))
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps a running countdown from rotating the screen after the fragment is
        // paused.
        landscapeTimer?.cancel()
        landscapeTimer = null
        landscapeOverlayLayout?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        scheduleScrollingCheck()
        val activity = (getActivity() as? FormActivity)
        val formViewModel = activity?.formViewModel
        // If the form has unsaved changes, the exit confirmation is shown, and its positive action
        // clears the changed flag.
        if (formViewModel?.isChanged == true) {
            getActivity()?.let {
                val dialog = FormViewModel.createExitConfirmDialog(it)
                dialog?.run {
                    create()
                    show()
                    setOnPositive { formViewModel.setChanged(false) }
                }
            }
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Resolved again here because the activity's current field may have changed since
        // onCreate; without a field none of the steps below run.
        loadFieldFromActivity()
        if (!isFieldLoaded) return
        bindField(field)
        enforceOrientation()
        showPrimaryLabel()
        showSecondaryLabel()
        attachScrollingNotice()

    }

    @CallSuper
    protected fun notifyResponseListener() {
        responseListener?.onResponse()
    }

    private fun attachScrollingNotice() {
        if (scrollingNotice == null) {
            return
        }
        // A notice set without an activity that implements ScrollingNoticeCallback raises a
        // RuntimeException.
        scrollingNoticeCallback = activity as? ScrollingNoticeCallback
                ?: throw RuntimeException("Holder Activity should implement ChangeScrollingNoticeCallback")
        scrollingNotice?.setListener(ScrollingNoticeListener())
    }

    /**
     * Receives the visibility changes of the scrolling notice.
     **/

    interface ScrollingNoticeCallback {
/**
 * Called when the scrolling notice is shown.
 *
 * @param source The source of the notice change notification
 */
        fun onNoticeVisible(source: Fragment)

/**
 * Called when the scrolling notice is hidden.
 *
 * @param source The source of the notice change notification
 */
        fun onNoticeHidden(source: Fragment)
    }

    private fun scheduleScrollingCheck() {

        if (scrollingNotice == null) {
            return
        }

        // Check the notice after a short delay.
        Handler(Looper.getMainLooper()).postDelayed({ checkScrollingNotice() }, 50)
    }

/**
 * Notifies the activity whether the scrolling notice is shown.
 */
    private fun checkScrollingNotice() {

        // A null notice counts as hidden.
        if (scrollingNotice?.isNoticeShown == true) {
            scrollingNoticeCallback?.onNoticeVisible(this)
        } else {
            scrollingNoticeCallback?.onNoticeHidden(this)
        }
    }

    private fun showPrimaryLabel() {
        primaryLabel?.run {
            val string = if (!overlayMode) {
                field.header
            } else {
                // In overlay mode the header is looked up as a string resource name; an empty
                // header or a missing context gives null text.
                field.header.takeIf { it.isNotEmpty() }?.let { header -> this@FieldFragment.context?.let { getString(it.getStringResId(header)) } }
            }
            RtlUtils.setLabelText(this, string, true, labelTextSize).also { textColor?.let { setTextColor(it) } }
        }
    }

    private fun showSecondaryLabel() {
        secondaryLabel?.run {
            if (overlayMode) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                RtlUtils.setLabelText(this, field.buildTitle(), true, labelTextSize).also { textColor?.let { setTextColor(it) } }
            }
        }
    }

    private inner class ScrollingNoticeListener : ScrollingNoticeLayout.Listener {

        override fun onNoticeTriggered() {

            scheduleScrollingCheck()
        }
    }

/** Timer based class implementation for the auto-rotate feature. */
    inner class LandscapeOverlayTimer(millis: Long, interval: Long) :
        CountDownTimer(millis, interval) {
        /**
         * Saving true under the per-status key makes enforceOrientation turn later editable fields
         * straight to landscape without the overlay. The overlay is hidden even when
         * handleLandscapeModeChange returns false and cancels the turn.
         */
        override fun onFinish() {
            cancel()
            landscapeTimer = null
            val prefs = activity?.getPreferences(Context.MODE_PRIVATE)
            with(prefs?.edit()) {
                this?.putBoolean(preferenceKey(), true)
                this?.apply()
            }
            // Assumes the host is a FormActivity; any other host makes this cast throw.
            val activity = getActivity() as FormActivity
            landscapeOverlayLayout?.visibility = View.GONE
            if (!handleLandscapeModeChange()) return
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }
/**
 * Called when the field is shown to enforce its orientation.
 */
    open fun enforceOrientation() {
        // Reads the stored choice, defaulting to false when there is no activity or no stored
        // value.
        val isEditable = field.isEditable
        val orientation = getResources().configuration.orientation
        val orientationIsLandscape = activity?.getPreferences(Context.MODE_PRIVATE)
            ?.getBoolean(preferenceKey(), false) ?: false
        if (!isEditable && ((orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) || (orientation == Configuration.ORIENTATION_LANDSCAPE))) {
            getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (isEditable && (orientation == Configuration.ORIENTATION_PORTRAIT)) {
            if (orientationIsLandscape) {
                if (!handleLandscapeModeChange()) return
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                landscapeOverlayLayout?.visibility = View.VISIBLE
                landscapeTimer = LandscapeOverlayTimer(2000, 2000).apply { start() }
            }
        }
    }

    /**
     * Example: with status S the key is preferenceKeyBase followed by S; without form data or
     * status it is preferenceKeyBase alone.
     */
    private fun preferenceKey(): String =
        (activity as FormActivity).getCurrentFormData()?.getFormStatus()?.let { preferenceKeyBase + it } ?: preferenceKeyBase

    open fun isLandscapeAllowed(): Boolean {
        return true
    }

    /**
     * Called when the screen turns to landscape; false means the fragment has handled it itself.
     */
    open fun handleLandscapeModeChange(): Boolean = true

    /**
     * Non-null when the fragment decides whether skipping the field is disabled.
     */
    open fun getSkipDisabled(): Boolean? = null

    /**
     * Read-only view of overlayMode for subclasses.
     */
    protected val isOverlayMode: Boolean get() = overlayMode

    companion object
}
