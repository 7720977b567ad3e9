/*
 * Shows a diagnostics screen with a spinner listing every stored user by uuid, and cards for the
 * chosen user's subject, study, site, last push and pull records and pending forms. onViewCreated
 * wires the spinner and starts loadPendingForms, which fills the items list that backs the
 * ArrayAdapter. The first load and each later selection call loadSelectedSnapshot, which builds a
 * SyncSnapshot in a runInBackground block and passes its fields to showSyncDetails to rebuild
 * headerContainer. The binding exists only between onCreateView and onDestroyView, and bindObj
 * throws outside that window.
 */
package com.qualedex.aquila.diagnostics.fragment

import app.navigation.runCatchingSuspend
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import app.model.ActivityDiagnostics
import app.model.StudyEnvironmentSite
import app.model.SubjectWithStudy
import app.model.User
import app.navigation.applyRtlRotation
import app.navigation.runInBackground
import app.repository.ActivityDiagnosticsRepository
import com.qualedex.aquila.R
import app.ui.binding.SpinnerFormBinding
import com.qualedex.aquila.controller.MDFragment
import form.field.CompositeForm

class DiagnosticQuickViewFragment : MDFragment() {
    private var binding: SpinnerFormBinding? = null
    /**
     * The !! throws a NullPointerException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val bindObj get() = binding!!
    private var adapter : ArrayAdapter<WrappedUser>? = null
    /**
     * The ArrayAdapter is built over this same list, so loadPendingForms changes it in place and
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    private val items = ArrayList<WrappedUser>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpinnerFormBinding.inflate(inflater, container, false)
        return bindObj.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be released while the fragment instance itself lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindObj.iconImage.applyRtlRotation()
        bindObj.iconImage.setOnClickListener { view ->
            activity?.supportFragmentManager?.popBackStack()
        }
        bindObj.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each change of user refreshes the cards for the newly selected position.
                loadSelectedSnapshot()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Left Blank.
            }
        }
        // The callback reaches the adapter only through adapter?., and items is the list the
        // adapter is built on below, so filled items still show even if the callback runs first.
        loadPendingForms()
        adapter = ArrayAdapter<WrappedUser>(
            requireContext(),
            R.layout.support_simple_spinner_dropdown_item,
            items
        )
        bindObj.spinner.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    private fun loadPendingForms() {
        scope.runInBackground {
            // Constructing PendingFormsState runs its repository and preference lookups inside
            // this block.
            val state = PendingFormsState(this@DiagnosticQuickViewFragment)
            state
        }.runCatchingSuspend { state: PendingFormsState?, error: Exception? ->
            if (error == null) {
                state?.pendingForms?.map { WrappedUser(it) }?.let {
                    if(it.isNotEmpty()) {
                        items.clear()
                        items.addAll(it)
                        // Preselects the user whose userName equals deviceId. indexOfFirst gives
                        // -1 when none match, and coerceAtLeast(0) turns that into 0, the first
                        // user. For example, three users with the match on the third give 2.
                        val index =  it.indexOfFirst { it.user.userName == state?.deviceId }.coerceAtLeast(0)
                        bindObj.spinner.setSelection(index)
                        adapter?.notifyDataSetChanged()
                        // Loads details at once for the preselected user.
                        loadSelectedSnapshot()
                    }
                }
            }
        }
    }

    /**
     * ArrayAdapter shows each row as toString, so this makes each row show the user's uuid, or
     * no_uuid when it is null.
     */
    private class WrappedUser(val user : User) {
        override fun toString(): String {
            return this.user.uuid ?: "no_uuid"
        }
    }

    /**
     * Takes the user at the spinner's current position and builds its SyncSnapshot. The cards are
     * rendered only when there was no error and a study was found; otherwise the previous cards
     * stay.
     */
    private fun loadSelectedSnapshot() {
        adapter?.let { adapt ->
            adapt.getItem(bindObj.spinner.selectedItemPosition)?.let { item ->
                val user = item.user
                val repo = ActivityDiagnosticsRepository.getInstance()
                scope.runInBackground { SyncSnapshot(user,repo) }.runCatchingSuspend { snapshot: SyncSnapshot?, error: Exception? ->
                    if(error == null && snapshot != null && snapshot.study != null) {
                        // Snapshot fields map to parameters as follows: pullRecord to presync,
                        // pushRecord to postSync, latestRecord to prepush, and lastRecord to
                        // postPush.
                        showSyncDetails(
                            snapshot.study,
                            snapshot.site,
                            snapshot.subjects,
                            snapshot.pullRecord,
                            snapshot.pushRecord,
                            snapshot.latestRecord,
                            snapshot.lastRecord
                        )
                    }
                }
            }
        }
    }

    private fun showSyncDetails(study : SubjectWithStudy,
                        site : StudyEnvironmentSite?, pendingForms : List<CompositeForm>,
                                presync : ActivityDiagnostics?,
                                postSync : ActivityDiagnostics?,
                                prepush : ActivityDiagnostics?,
                                postPush : ActivityDiagnostics?) {
        // Clearing first stops cards from piling up when a new selection runs this again.
        bindObj.headerContainer.removeAllViews()
        val subjectCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
        subjectCard.findViewById<TextView>(R.id.title)?.text = "Subject Details"
        subjectCard.findViewById<TextView>(R.id.testLbl)?.text = study.subject.name
        subjectCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.GONE
        val studyCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
        studyCard.findViewById<TextView>(R.id.title)?.text = "Study Details"
        studyCard.findViewById<TextView>(R.id.testLbl)?.text = study.study.name
        studyCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.VISIBLE
        studyCard.findViewById<TextView>(R.id.testLblDesc)?.text = study.study.protocolId
        val siteCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
        siteCard.findViewById<TextView>(R.id.title)?.text = "Site Details"
        // Without a site, the description line is hidden and the label says so.
        if(site == null) {
            siteCard.findViewById<TextView>(R.id.testLbl)?.text = "No Site Found"
            siteCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.GONE
        } else {
            siteCard.findViewById<TextView>(R.id.testLbl)?.text = site.uuid
            siteCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.VISIBLE
            siteCard.findViewById<TextView>(R.id.testLblDesc)?.text = site.name
        }
        val syncCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
        syncCard.findViewById<TextView>(R.id.title)?.text = "Last Sync Details"
        // Falls back to an empty string when the property is absent, and the lines then run
        // together.
        val sep = System.getProperty("line.separator") ?: ""
        // String concatenation renders a missing record or timestamp as the text null.
        syncCard.findViewById<TextView>(R.id.testLbl)?.text = "Push Started:" + sep +
                prepush?.recordedAt?.originalIsoString + sep + "Push Completed:" + sep + postPush?.recordedAt?.originalIsoString
        syncCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.VISIBLE
        syncCard.findViewById<TextView>(R.id.testLblDesc)?.text = "Pull Started:" + sep +
                presync?.recordedAt?.originalIsoString + sep + "Pull Completed:" + sep + postSync?.recordedAt?.originalIsoString
        bindObj.headerContainer.addView(subjectCard)
        bindObj.headerContainer.addView(studyCard)
        bindObj.headerContainer.addView(siteCard)
        bindObj.headerContainer.addView(syncCard)
        // The count is the full list size, even when the cards below are cut short.
        val availTitleCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
        availTitleCard.findViewById<TextView>(R.id.title)?.text = pendingForms.size.toString() + " Pending Forms"
        availTitleCard.findViewById<TextView>(R.id.testLbl)?.visibility = View.GONE
        availTitleCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.GONE
        bindObj.headerContainer.addView(availTitleCard)
        pendingForms.forEachIndexed{i, it ->
            val formCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
            formCard.findViewById<TextView>(R.id.title)?.visibility = View.GONE
            formCard.findViewById<TextView>(R.id.testLbl)?.visibility = View.VISIBLE
            formCard.findViewById<TextView>(R.id.testLbl)?.text = "Name: " + it.displayName
            formCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.VISIBLE
            formCard.findViewById<TextView>(R.id.testLblDesc)?.text = "OID: " + it.formOIDValue
            bindObj.headerContainer.addView(formCard)
            // When index 50 is reached, the 51st form card has already been added. The notice
            // follows, and return ends the whole method. With 60 forms, cards for indices 0
            // through 50 appear; with 40, this never fires.
            if(i > 49) {
                val errorCard = LayoutInflater.from(context).inflate(R.layout.list_item_single_fragment_record, null)
                errorCard.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
                errorCard.findViewById<TextView>(R.id.title)?.text = "There are more pending forms, only 50 are shown here"
                errorCard.findViewById<TextView>(R.id.testLbl)?.visibility = View.VISIBLE
                errorCard.findViewById<TextView>(R.id.testLblDesc)?.visibility = View.VISIBLE
                bindObj.headerContainer.addView(errorCard)
                return
            }
        }
    }

    companion object {
        /**
         * Class.toString() gives "class " plus the qualified name, e.g. "class
         * com.qualedex.aquila.diagnostics.fragment.DiagnosticQuickViewFragment".
         */
        fun getTag() : String { return className}
        /**
         * Computed once when the companion is initialized; getTag returns this same string.
         */
        private val className : String = DiagnosticQuickViewFragment::class.java.toString()
    }
}
