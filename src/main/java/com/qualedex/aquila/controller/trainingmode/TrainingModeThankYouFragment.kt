/*
 * Builds its page in code as one centered TextView holding the training-mode thank-you string,
 * with no layout file.
 */
package com.qualedex.aquila.controller.trainingmode

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.MDFragment

/**
 * The last page of a practice form in training mode: thanks the user. FormActivity handles the
 * navigation away from it.
 */
class TrainingModeThankYouFragment : MDFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.training_mode_thank_you)
            gravity = Gravity.CENTER
        }

    companion object {
        /**
         * Takes no arguments, so the fragment's arguments bundle stays unset.
         */
        fun newInstance() = TrainingModeThankYouFragment()
    }
}
