/*
 * Shows a manual-sync diagnostics screen: a background load of all forms fills a pending-count
 * row, and then a ListRefreshedEvent is posted. EventBus send events (started, failed, form
 * completed, data completed) re-check FormPusher and spin the photo icon while forms are pending.
 * A completed data send replaces the list with a pushed count and a per-form status text built
 * from each form's file-blob upload flag. All view access goes through the nullable binding, which
 * exists only between onCreateView and onDestroyView.
 */
package com.qualedex.aquila.diagnostics.fragment

import app.navigation.runCatchingSuspend
import app.navigation.runInBackground
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualedex.aquila.FormPusher
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.MDFragment
import app.ui.binding.ImageScrollBinding
import app.controller.EventBusFacade
import app.event.ListRefreshedEvent
import app.event.SendDataCompletedEvent
import app.event.SendDataFailedEvent
import app.event.SendDataStartedEvent
import app.event.SendFormCompletedEvent
import form.field.CompositeForm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.repository.FileBlobRepository
import app.repository.FormRepository
import app.navigation.applyRtlRotation
import app.navigation.rotateForever

class DiagnosticManualSyncFragment : MDFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! access here depends on being
     * called inside that window.
     */
    private var binding: ImageScrollBinding? = null
    /**
     * Created once, on the first check that finds pending forms, and then reused for later start,
     * end and cancel calls.
     */
    private var syncAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageScrollBinding.inflate(inflater, container, false)
        return binding!!.rootView
    }

    override fun onDestroyView() {
        // Cancelled before the view is destroyed so the endless rotation stops driving an icon
        // that is going away.
        syncAnimator?.cancel()
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SendDataStartedEvent) {
        updateSyncAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back icon is mirrored for RTL, and tapping it pops this screen off the fragment back
        // stack.
        binding!!.iconImage.applyRtlRotation()
        binding!!.iconImage.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        // Runs after the click listener is set; the pending list it draws can later be replaced by
        // a pushed-forms list.
        loadSyncState()
        super.onViewCreated(view, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SendDataFailedEvent) {
        updateSyncAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SendFormCompletedEvent) {
        updateSyncAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: SendDataCompletedEvent) {
        // Each element is the id of a form that was sent.
        val formRIDs = event.formRIDs.map { it as Int? }
        // Repository instances are fetched on the calling thread and only used inside the
        // background block.
        val formRepository = FormRepository.getInstance()
        val fileBlobRepository = FileBlobRepository.getInstance()
        (scope.runInBackground {
                // A form is dropped when it is not found, or when its blob or last-upload flag is
                // null, so the pushed count can be below the number of ids; ids [5, 9] where 9 has
                // no blob yield one pair.
                formRIDs.mapNotNull { formRid ->
                    val form = formRepository.getFormByVersion(formRid)
                    val isLastUploadSuccessful = form?.let {
                        fileBlobRepository.findFileBlob(form.subjectId)
                    }?.lastUploadAttemptSuccessful

                    if (form == null || isLastUploadSuccessful == null) {
                        null
                    } else {
                        Pair(form, isLastUploadSuccessful)
                    }
                }
            }).runCatchingSuspend { pushResults: List<Pair<CompositeForm, Boolean>>?, _: Exception? ->
            updatePushedForms(pushResults)
            // The exception argument is ignored, and a null result renders as "0 Forms Pushed";
            // the icon is then re-checked against FormPusher.
            updateSyncAnimation()
        }
    }

    /**
     * Clears the container; a null or empty list adds one "0 Forms Pushed" row, otherwise a count
     * row plus a row whose second text view holds all per-form blocks.
     */
    private fun updatePushedForms(updateItem: List<Pair<CompositeForm, Boolean>>?) {
        binding!!.buttonContainer.removeAllViews()

        if (updateItem.isNullOrEmpty()) {
            val layout = LayoutInflater.from(context).inflate(R.layout.button_row, null)
            layout.findViewById<TextView>(R.id.textView1)?.let { it.text = "0 Forms Pushed" }
            layout.findViewById<TextView>(R.id.textView2)?.let { it.visibility = View.GONE }
            layout.findViewById<TextView>(R.id.textView3)?.let { it.visibility = View.GONE }
            binding!!.buttonContainer.addView(layout)
        } else {

            val summaryLayout = LayoutInflater.from(context).inflate(R.layout.button_row, null)
            summaryLayout.findViewById<TextView>(R.id.textView1)?.let { it.text = "${updateItem.size} Forms Pushed" }
            summaryLayout.findViewById<TextView>(R.id.textView2)?.let { it.visibility = View.GONE }
            summaryLayout.findViewById<TextView>(R.id.textView3)?.let { it.visibility = View.GONE }
            binding!!.buttonContainer.addView(summaryLayout)

            // Falls back to an empty separator if the property is absent, which runs the fields
            // together.
            val br = System.getProperty("line.separator") ?: ""

            // One block per pushed form, separated by an empty line
            val updatedFormNames = buildString {
                updateItem.forEachIndexed { index, pushResult ->
                    val form = pushResult.first
                    // The pair's second value is the blob's last-upload-successful flag.
                    val isSuccess = if (pushResult.second) "Success" else "Failed"
                    // Two separators go only between blocks, so three forms give two blank-line
                    // gaps and none at either end.
                    if (index != 0) {
                        append(br)
                        append(br)
                    }
                    append("Status: $isSuccess${br}Form ID: ${form.formNumber}${br}Form OID: ${form.formOIDValue}${br}Form Name: ${form.getDisplayName()}")
                }
            }

            val detailedLayout = LayoutInflater.from(context).inflate(R.layout.button_row, null)
            detailedLayout.findViewById<TextView>(R.id.textView1)?.visibility = View.GONE
            detailedLayout.findViewById<TextView>(R.id.textView2)?.visibility = View.VISIBLE
            detailedLayout.findViewById<TextView>(R.id.textView2)?.text = updatedFormNames
            detailedLayout.findViewById<TextView>(R.id.textView3)?.visibility = View.GONE
            binding!!.buttonContainer.addView(detailedLayout)
        }
    }

    /**
     * Only the size is read, so any element type works; a null or empty list shows "0 Pending
     * Forms".
     */
    private fun updatePendingForms(updateItem: List<*>?) {
        binding!!.buttonContainer.removeAllViews()
        if (updateItem.isNullOrEmpty()) {
            val layout = LayoutInflater.from(context).inflate(R.layout.button_row, null)
            layout.findViewById<TextView>(R.id.textView1)?.let { it.text = "0 Pending Forms" }
            layout.findViewById<TextView>(R.id.textView2)?.let { it.visibility = View.GONE }
            layout.findViewById<TextView>(R.id.textView3)?.let { it.visibility = View.GONE }
            binding!!.buttonContainer.addView(layout)
        } else {

            val summaryLayout = LayoutInflater.from(context).inflate(R.layout.button_row, null)
            summaryLayout.findViewById<TextView>(R.id.textView1)?.let { it.text = "${updateItem.size} Pending Forms" }
            summaryLayout.findViewById<TextView>(R.id.textView2)?.let { it.visibility = View.GONE }
            summaryLayout.findViewById<TextView>(R.id.textView3)?.let { it.visibility = View.GONE }
            binding!!.buttonContainer.addView(summaryLayout)
        }
    }

    // Spins the sync icon while forms are still waiting to be pushed
    private fun updateSyncAnimation() {
        val hasPendingForms = FormPusher.getInstance().hasPendingForms()
        if (hasPendingForms) {
            // Built from photoImage, not from the back icon; later calls reuse this animator
            // instead of creating another.
            if (syncAnimator == null) {
                val iconImage = binding!!.photoImage
                syncAnimator = iconImage.rotateForever()
            }
            syncAnimator?.let { animator ->
                if (!(animator.isRunning || animator.isStarted)) {
                    animator.start()
                }
            }
        } else {
            // Ends and then cancels the same animator without discarding it, so a later pending
            // check can start it again.
            syncAnimator?.end()
            syncAnimator?.cancel()
        }
    }

    private fun loadSyncState() {
        (scope.runInBackground {
                FormRepository.getInstance().getAllFormsSorted()
            }).runCatchingSuspend { forms: List<CompositeForm>?, _: Exception? ->
            updatePendingForms(forms)
            // Posted only after the pending list is drawn; any load error is ignored and shows as
            // zero pending forms.
            EventBusFacade.post(ListRefreshedEvent())
        }
    }

    companion object {
        private val TAG = DiagnosticManualSyncFragment::class.java.toString()
        /**
         * Exposes TAG, which holds Class.toString(): "class " followed by the fully qualified
         * name.
         */
        val classTag get() = TAG
    }
}
