/*
 * Hosts an instruction screen and an EQ5DV2ScaleFragment in turn, both in one child container. The
 * scale replaces the instructions when the field is entered in reverse, when the activity says to
 * skip instructions, or on a landscape change. scaleFragmentAdded records which of the two is
 * current. The fragment also serves as the scale's value listener, which saves each value and then
 * notifies the response listener.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.qualedex.aquila.controller.form.FormActivity
import com.qualedex.aquila.view.ScaleView

import app.controller.EventBusFacade
import form.field.ScaleField2
import app.event.LoggingEvent
import com.qualedex.aquila.R
import ui.setOptionalText
import app.navigation.NavTransition
import app.navigation.launchAsync
import app.navigation.replaceChildFragment
import app.navigation.runCatchingSuspend

class VASBoxScaleV2FieldFragment : FieldFragment<ScaleField2>(), ScaleView.ValueChangeListener2 {

    /**
     * Used to find a scale fragment already held by childFragmentManager, for example after
     * recreation.
     */
    private val scaleFragmentTag: String = "eq5d_v2_scale_fragment_tag"
    /**
     * Read only in onViewCreated, so it must be set before the view is created to take effect.
     */
    var skipActivityCheck: Boolean = false
    var scaleFragmentAdded: Boolean = false
        private set
    /**
     * Read only by getSkipDisabled. Nothing here assigns it.
     */
    var skipSelected: Boolean? = null

    /**
     * Coming back to the field from the next one shows the scale without the instructions.
     */
    fun setEnteredInReverse(reverse: Boolean) {
        skipActivityCheck = reverse
    }
    private var instructionFragment: EQ5DPhoneInstructionFragment? = null
    private lateinit var scaleFragment: EQ5DV2ScaleFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_eq5d_v2_scale_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new instruction fragment is created every time, but it is attached only in the branch
        // below. When an existing scale is reused, it stays unhosted.
        instructionFragment = EQ5DPhoneInstructionFragment()
        val existingScaleFragment = childFragmentManager.findFragmentByTag(scaleFragmentTag)

        if (existingScaleFragment == null) {
            instructionFragment?.also {
                replaceChildFragment(it, R.id.vas_box_scale_container,
                    navTransition = NavTransition.NONE
                )
            }
            scaleFragment = EQ5DV2ScaleFragment()
            scaleFragmentAdded = false
        } else {
            // Reuse the scale fragment that is already attached under the tag
            scaleFragment = existingScaleFragment as EQ5DV2ScaleFragment
            scaleFragmentAdded = true
        }
        // The value view belongs to the child scale fragment, so its getValueView() may return
        // null and skip this write.
        if (savedInstanceState != null) {
            currentField?.responseNumber?.let {
                scaleFragment.getValueView()?.text = it.toInt().toString()
            }
        }

        // A reverse entry or the activity's skip flag shows the scale straight away, without a
        // transition.
        if (skipActivityCheck || (activity as? FormActivity)?.shouldSkipInstructions() == true) {
            if (!scaleFragmentAdded) {
                addScaleFragment(NavTransition.NONE)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns false after swapping the still-hosted instructions for the scale, and true when
     * there was nothing to swap.
     */
    override fun handleLandscapeModeChange(): Boolean {
        if (instructionFragment?.host != null) {
            addScaleFragment(NavTransition.NORMAL)
            return false
        }
        return true
    }

    private fun addScaleFragment(transition: NavTransition) {
        // The flag is set before the transaction, so getSkipDisabled stops reporting at once.
        scaleFragmentAdded = true
        replaceChildFragment(scaleFragment, R.id.vas_box_scale_container,
            navTransition = transition
        ) {
            notifyResponseListener()
        }
    }

    override fun bindField(field: ScaleField2) {

        // scaleFragment is lateinit, so calling bindField before onViewCreated throws
        // UninitializedPropertyAccessException.
        notifyResponseListener()
        instructionFragment?.getInstructionView()?.setOptionalText(field.phoneInstructions)
        scaleFragment.bindField(field)
    }

    override fun loadField(field: ScaleField2, listener: FieldFragment.LoadListener) {
        listener.onLoaded()
    }

    /**
     * Works the same way as the single-view fragment, except the text goes to the child's value
     * view, and that write is skipped if the view is null.
     */
    override fun onValueChanged(scaleView: ScaleView, oldValue: Double?, newValue: Double?) {
        newValue?.toInt()?.toString()?.run {
            scaleFragment.getValueView()?.text = this
        } ?: run {
            scaleFragment.getValueView()?.text = ""
        }

        scope.launchAsync {
            currentField?.setNumber(newValue)
        }.runCatchingSuspend { _, e ->
            if (e != null) {
                EventBusFacade.post(
                    LoggingEvent("VASBoxScaleV2FieldFragment", "Could not save response on user selection", e)
                )
            } else {
                notifyResponseListener()
            }
        }
    }

    // Only reported while the instructions are shown and the scale has not been added yet
    override fun getSkipDisabled(): Boolean? {
        // Returns either true or null, never false.
        return if (skipSelected == true && scaleFragmentAdded == false) true else null
    }

    companion object
}
