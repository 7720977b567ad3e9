/*
 * Dialog that lists the current user's study protocols. Once the view exists, it asks the user
 * repository on the app-level scope for users by the UserController request id. A non-empty result
 * sets a ProtocolAdapter on the list; a null or empty result or an error is posted as a
 * LoggingEvent instead. The first row shows the account number and user UUID of the first
 * protocol, followed by one row per protocol. Both header buttons run their callback and dismiss,
 * while the hardware back key only runs the back callback.
 */
package com.qualedex.aquila.controller

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import app.controller.EventBusFacade
import com.qualedex.aquila.AppController
import com.qualedex.aquila.UserController
import app.ui.binding.FourTextRowBinding
import app.ui.binding.ImageListBinding
import app.ui.binding.LinearDetailBinding
import app.event.LoggingEvent
import app.navigation.applyRtlRotation
import app.navigation.runInBackground
import app.navigation.runCatchingSuspend
import app.repository.UserRepository
import app.resources.ColorIds
import form.field.UserStudyProtocolsDetails

class MyAccountInfoFragment : MDDialogFragment() {

    /**
     * Run by the left button and by the hardware back key, while onSecondaryCallback is run by the
     * right button. Either may be null.
     */
    var onBackCallback: (() -> Unit)? = null
    var onSecondaryCallback: (() -> Unit)? = null
    private fun requireBinding(): ImageListBinding {
        return binding!!
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * span.
     */
    private var binding: ImageListBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature takes effect only before the window content is set, so it is called here
        // before the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = ImageListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.setOnKeyListener(fun(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
            return this.onKeyBack(di, i, event)
        })

        dialog?.setCanceledOnTouchOutside(false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().leftImage.setOnClickListener { v: View -> this.onBackButtonClicked(v) }
        requireBinding().rightImage.setOnClickListener { v: View ->
            this.onSecondaryButtonClicked(
                v
            )
        }
        requireBinding().leftImage.applyRtlRotation()

        // Runs in the app-level scope, not this fragment's, so a pause does not cancel the lookup.
        // If AppController.getInstance() or its scope is null, nothing loads and the list stays empty.
        val deferred = AppController.getInstance()?.scope?.runInBackground {
            UserRepository.getInstance().findUsersBySite(
                UserController.getInstance().getRequestId()
            )
        }

        deferred?.runCatchingSuspend { userStudyProtocols: List<UserStudyProtocolsDetails>?, e: Exception? ->
            if (userStudyProtocols == null || userStudyProtocols.isEmpty() || e != null) {
                EventBusFacade.post(LoggingEvent("MyAccountInfoFragment", "Failed to load UserStudyProtocolDetails on onViewCreated function", e))
            } else {
                // The safe call drops a result that arrives after onDestroyView.
                binding?.itemList?.adapter = ProtocolAdapter(userStudyProtocols)
            }
        }
    }

    private fun onKeyBack(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        if (i == KeyEvent.KEYCODE_BACK) {
            // Only the key release runs the callback, so one press runs it once.
            if (event.action == KeyEvent.ACTION_UP) {
                onBackCallback?.invoke()
            }
        }
        // Returning false lets the dialog handle the back key as well.
        return false
    }

    private fun onBackButtonClicked(view: View?) {
        onBackCallback?.invoke()
        dismiss()
    }

    private fun onSecondaryButtonClicked(view: View?) {
        onSecondaryCallback?.invoke()
        dismiss()
    }

    companion object {}

    inner class ProtocolAdapter(private val protocols: List<UserStudyProtocolsDetails>) :
        BaseAdapter() {
        override fun getCount(): Int {
            // One header row plus one row per protocol. With three protocols, row 0 is the header
            // and rows 1 to 3 show protocols 0 to 2.
            return protocols.size + 1
        }

        /**
         * Takes a protocol index, not a row index, so getView passes i - 1.
         */
        override fun getItem(i: Int): UserStudyProtocolsDetails {
            return protocols[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
            // A new row is inflated on each call rather than reused. The passed-in view is
            // returned only when viewGroup is null.
            var result = view
            if (viewGroup != null) {
                if (i == 0) {
                    val rowBinding = FourTextRowBinding.inflate(
                        LayoutInflater.from(
                            viewGroup.context
                        ), viewGroup, false
                    )
                    rowBinding.secondText
                        .text = protocols.first().accountNumber
                    rowBinding.thirdText
                        .text = protocols.first().userUUID
                    result = rowBinding.root
                } else {
                    val protocol = getItem(i - 1)
                    val rowBinding = LinearDetailBinding.inflate(LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false)
                    rowBinding.fourthText.text = protocol.protocolName
                    rowBinding.secondText.text = protocol.protocolId
                    rowBinding.eighthText.text = protocol.siteName
                    rowBinding.sixthText.text = protocol.sitId
                    // The last row, at index protocols.size, gets the closing divider; with three
                    // protocols that is row 3.
                    if (i == protocols.size) {
                        rowBinding.divider
                            .setBackgroundResource(ColorIds.lastRowDivider)
                    } else {
                        rowBinding.divider
                            .setBackgroundResource(ColorIds.rowDivider)
                    }
                    result = rowBinding.root
                }
            }
            return result
        }
    }
}
