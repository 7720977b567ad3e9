/*
 * Inflates the instruction layout and keeps its text view only between onCreateView and
 * onDestroyView. Outside that span, getInstructionView returns null.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.qualedex.aquila.R

/**
 * The instructions page that phones show before the EQ-5D VAS scale.
 */
class EQ5DPhoneInstructionFragment : Fragment() {

    private var instructionView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_eq5d_phone_instruction, container, false).also {
            instructionView = it.findViewById(R.id.instruction_text)
        }

    override fun onDestroyView() {
        // Dropping the reference stops the fragment, which can outlive its view, from holding a
        // destroyed view hierarchy.
        instructionView = null
        super.onDestroyView()
    }

    fun getInstructionView(): TextView? = instructionView
}
