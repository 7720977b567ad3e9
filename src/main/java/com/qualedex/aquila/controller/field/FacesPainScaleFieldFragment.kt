/*
 * Shows up to six face icons as a single-choice pain scale and saves the picked face's score as
 * the field's integer response. onCreateView inflates the row layout and onViewCreated fills the
 * labels, collects the faces and tags each one with its score. A face click updates the selection
 * of every face, then saves or clears the response in a coroutine; the response listener is
 * notified only when that save succeeds. bindField later restores the selection from the stored
 * response.
 */
package com.qualedex.aquila.controller.field

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.qualedex.aquila.controller.form.FormActivity
import app.ui.binding.RelativeRowBinding
import app.ui.binding.StatRowBinding
import app.controller.EventBusFacade
import app.event.LoggingEvent
import form.field.AbstractField
import form.field.NeutralScaleField
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.navigation.createDefaultShape
import app.navigation.setSelectableBackground
import app.navigation.setUniformAutoSizeText
import app.navigation.launchAsync
import app.navigation.runCatchingSuspend

class FacesPainScaleFieldFragment : FieldFragment<AbstractField>() {
    companion object {
        fun newInstance() = FacesPainScaleFieldFragment()

        /**
         * Icons for faces 1 to 6, used when the field's neutralEnabled flag is set; secondaryIcons
         * below is used otherwise.
         */
        val primaryIcons = object : SparseIntArray() {
            init {
                put(1, DrawableIds.facePrimary1)
                put(2, DrawableIds.facePrimary2)
                put(3, DrawableIds.facePrimary3)
                put(4, DrawableIds.facePrimary4)
                put(5, DrawableIds.facePrimary5)
                put(6, DrawableIds.facePrimary6)
            }
        }
        val secondaryIcons = object : SparseIntArray() {
            init {
                put(1, DrawableIds.faceSecondary1)
                put(2, DrawableIds.faceSecondary2)
                put(3, DrawableIds.faceSecondary3)
                put(4, DrawableIds.faceSecondary4)
                put(5, DrawableIds.faceSecondary5)
                put(6, DrawableIds.faceSecondary6)
            }
        }
    }

    private var binding: RelativeRowBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set the binding.
     */
    private val getBinding get() = binding!!

    private var innerBinding: StatRowBinding? = null
    private val getInnerBinding get() = innerBinding!!

    /**
     * Faces in the order layouts 1 to 6 were found; a face's index here sets its score tag.
     */
    private val faceViews: MutableList<View> = ArrayList()

    private fun bindFace(view: View, faceNumber: Int) {
        view.setOnClickListener(createClickListener)
        view.setSelectableBackground()
        // The field must be a NeutralScaleField here, otherwise the cast throws.
        if ((field as NeutralScaleField).neutralEnabled) {
            (view.findViewById<View>(ResourceIds.faceImage) as AppCompatImageView).setImageDrawable(
                view.context.resources.getDrawable(
                        primaryIcons.get(faceNumber), view.context.theme
                ))

        } else {
            (view.findViewById<View>(ResourceIds.faceImage) as AppCompatImageView).setImageDrawable(
                view.context.resources.getDrawable(
                        secondaryIcons.get(faceNumber), view.context.theme
                ))
        }
        faceViews.add(view)
    }


    /**
     * Layouts that are absent are skipped, so later faces move up: if only layout 2 is missing,
     * layout 3 gets index 1 and, through the doubling in onViewCreated, score 2. Nothing is bound
     * when leftPanel is null.
     */
    private fun collectFaceViews() {
        faceViews.clear()
        val binding = getBinding
        binding.leftPanel?.run {
            this.findViewById<LinearLayout?>(ResourceIds.faceLayout1)?.let { bindFace(it, 1) }
            this.findViewById<LinearLayout?>(ResourceIds.faceLayout2)?.let { bindFace(it, 2) }
            this.findViewById<LinearLayout?>(ResourceIds.faceLayout3)?.let { bindFace(it, 3) }
            this.findViewById<LinearLayout?>(ResourceIds.faceLayout4)?.let { bindFace(it, 4) }
            this.findViewById<LinearLayout?>(ResourceIds.faceLayout5)?.let { bindFace(it, 5) }
            this.findViewById<LinearLayout?>(ResourceIds.faceLayout6)?.let { bindFace(it, 6) }
        }
    }

    /**
     * When the activity reports it can advance, clicking the selected face clears every face;
     * otherwise the clicked face always ends up selected. The new isSelected state then chooses
     * between saving the score and marking the field missing.
     */
    private val createClickListener
        get() = View.OnClickListener { faceView ->
            faceViews.forEach { it.isSelected =
                if ((activity as? FormActivity)?.canAdvance() == true) {
                    it === faceView && !it.isSelected
                } else {
                    it === faceView
                }
            }
            (scope.launchAsync() {
                if (faceView.isSelected) {
                    // The tag holds an Int, set in onViewCreated.
                    this@FacesPainScaleFieldFragment.field?.setResponseAsInt(faceView.tag as Int)
                } else {
                    this@FacesPainScaleFieldFragment.field?.markMissing()
                }
            }).runCatchingSuspend() { _, exception ->
                if (exception == null) {
                    notifyResponseListener()
                } else {
                    EventBusFacade.instance.post(
                            LoggingEvent("FacesPainScaleFieldFragment", "Could not save response on user selection", exception)
                    )
                }
            }
        }

    override fun bindField(field: AbstractField) {
        val response = field.responseAsInt
        // A null response, or one equal to no tag, leaves every face unselected.
        faceViews.forEach { faceView -> faceView.isSelected = faceView.tag == response }
    }

    override fun loadField(field: AbstractField, listener: LoadListener) {
        // Nothing to fetch, so the listener is called at once.
        listener.onLoaded()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = RelativeRowBinding.inflate(inflater, container, false)
        // Both bindings wrap the same root view; the inner one only gives access to its labels and
        // container.
        innerBinding = StatRowBinding.bind(getBinding.root)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class fills these labels in onStart, which runs after this method.
        primaryLabel = getInnerBinding.titleText
        secondaryLabel = getInnerBinding.valueText
        context?.let {
            getInnerBinding.container.background = createDefaultShape(it)
            it.setUniformAutoSizeText(arrayOf(primaryLabel, secondaryLabel))
        }
        // Faces must be collected before the tagging below, or the list is empty and no face has a
        // score.
        collectFaceViews()
        // Each face's score is twice its position.
        faceViews.forEachIndexed {index, faceView -> faceView.tag = index * 2 }
        super.onViewCreated(view, savedInstanceState)
    }
}
