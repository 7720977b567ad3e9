/*
 * Shows the PIN entry screen of the no-PII login flow, titled either for choosing a PIN or for a
 * wrong PIN according to the Mode given to newInstance. Once the view exists, a listener passes
 * each completed PIN to LoginActivity.showConfirmPinNoPii, the soft keyboard is raised on the PIN
 * view, and the subject is loaded in the background and handed to the studyDetails view. The
 * binding exists only between onCreateView and onDestroyView, so every requireBinding access must
 * fall inside that window.
 */
package com.qualedex.aquila.controller.login.nopii

import app.model.Subject
import app.navigation.runCatchingSuspend
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.PinEntryBinding3 as SetPinNoPiiBinding
import com.qualedex.aquila.AppController
import com.qualedex.aquila.controller.MDFragment
import com.qualedex.aquila.controller.login.LoginActivity
import com.qualedex.aquila.view.PINView
import app.navigation.runInBackground
import app.navigation.showSoftInput
import app.review.helpers.RtlUtils
import app.repository.SubjectRepository
import app.resources.ColorIds
import app.resources.StringResourceIds

class SetPINNoPIIFragment : MDFragment() {

    companion object {

        /**
         * Stores the mode under the "wrongpin" key; onViewCreated casts that value straight to a
         * non-null Mode, so the arguments must carry it.
         */
        fun newInstance(mode: Mode) : Fragment {
            return SetPINNoPIIFragment().apply {
                arguments = Bundle().apply {
                    this.putSerializable("wrongpin", mode)
                }
            }
        }
    }

    enum class Mode {
        WRONG_PIN,
        SET_PIN,
    }


    // View Binding instance for safe access in all functions
    private var binding: SetPinNoPiiBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException when this is read before onCreateView or
     * after onDestroyView, while binding is null.
     */
    private val requireBinding get() = requireNotNull(binding)

    private fun setupPinListener() {
        requireBinding.pinView.setOnPINEnteredListener(object: PINView.OnPINEnteredListener {

            override fun onPINChanged(v: PINView) {}

            // Only a completed entry is acted on, since onPINChanged is empty; the PIN goes on as
            // a String, and nothing happens when the host is not a LoginActivity.
            override fun onPINEntered(v: PINView) {
                val pin = v.pin.toString()
                (activity as? LoginActivity)?.showConfirmPinNoPii(pin)
            }
        })
    }

    override fun requiresSession(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? LoginActivity)?.applyLogoTransition(false)
        binding = SetPinNoPiiBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPinListener()

        activity?.showSoftInput(requireBinding.pinView)

        // With a no-PII subject id, the subject is looked up by that id as an Int. Otherwise
        // findCurrentForm is used. bindSubject ignores a null result.
        scope.runInBackground {
            if ((activity as? LoginActivity)?.noPiiData?.subjectId != null) {
                (activity as? LoginActivity)?.noPiiData?.subjectId?.let { SubjectRepository.getInstance().findSubject(it.toInt()) }
            } else {
                AppController.getInstance()?.findCurrentForm()
            }
        }.runCatchingSuspend { subject: Subject?, _: Exception? ->
            requireBinding.studyDetails.bindSubject(subject, scope)
        }

        // A missing or non-Mode argument makes this cast throw here, before the when below is
        // reached.
        val mode = arguments?.getSerializable("wrongpin") as Mode


        // WRONG_PIN gets the error title and error color, SET_PIN the set title and default color;
        // the color step is skipped when the fragment has no context.
        when (mode) {
            Mode.WRONG_PIN -> {
                requireBinding.titleText.setText(getString(StringResourceIds.pin_wrong_title))
                context?.let { requireBinding.titleText.setTextColor(ContextCompat.getColor(it, ColorIds.pin_error_text)) }
            }
            Mode.SET_PIN -> {
                requireBinding.titleText.setText(getString(StringResourceIds.pin_set_title))
                context?.let { requireBinding.titleText.setTextColor(ContextCompat.getColor(it, ColorIds.pin_default_text)) }
            }
            else -> {}
        }

        // Sets the direction explicitly in both cases, so the layout follows RtlUtils instead of
        // inheriting it from the parent view.
        if (RtlUtils.isRtl()) {
            view.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }


    }

}
