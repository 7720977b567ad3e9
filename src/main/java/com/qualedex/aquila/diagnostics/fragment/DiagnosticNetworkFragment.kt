/*
 * Shows a network diagnostics screen that inflates its layout and wires the RTL-mirrored header
 * icon to pop the back stack. The binding is set in onCreateView and cleared in onDestroyView.
 */
package com.qualedex.aquila.diagnostics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualedex.aquila.controller.MDFragment
import app.ui.binding.ExpandableListFormBinding
import app.navigation.applyRtlRotation

class DiagnosticNetworkFragment : MDFragment() {

    private var binding: ExpandableListFormBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExpandableListFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Cleared after super so no reference to the destroyed view hierarchy is kept.
     */
    override fun onDestroyView() { super.onDestroyView(); binding = null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.iconImage.applyRtlRotation()
        // Pops the activity back stack, returning to the previous screen.
        binding!!.iconImage.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        private val TAG = DiagnosticNetworkFragment::class.java.toString()
        val classTag get() = TAG
    }
}
