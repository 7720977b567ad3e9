/*
 * Checks each diagnostics screen reached from the login screen against data the test sets up: a
 * diary submitted while the server is down, and the server restarted during the manual sync.
 * Navigation goes through the nested open helper. It pops back to the diagnostics menu, clicks one
 * of its rows and idles until a different fragment is shown whose texts pass the given check.
 * pickRange drives the activity log's two date pickers, and groups reads the log's group headers
 * as text.
 */
package com.qualedex.aquila.diagnostics

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import app.ui.binding.ExpandableListFormBinding
import app.ui.binding.FormLayoutBinding
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.login.LoginActivity
import com.qualedex.aquila.diagnostics.fragment.DiagnosticFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DiagnosticsTest : FormScreenTest() {

    // Alice has submitted her diary while the server was down; on the login screen,
    // diagnostics (unlocked by ten taps on the version in "Learn more") show her first
    // enrollment's subject (the one she cares for), study, site and one pending form, the manual
    // sync (the server back) the pushed form by its name, the activity log today's entries for the
    // last month and for a chosen range that holds today (none for one that does not), and the
    // submission log the diary.
    @Test
    fun eachDiagnosticsScreenShowsWhatItReads() {
        val main = FormScreens.home().get()
        val port = server.port()
        server.stop()
        FormScreens.submitDiary(main)

        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Looks the container up on every call, since each navigation replaces the fragment in it.
        val shown = { screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!! }
        press(screen.window.decorView, R.id.editFormFirstText)
        // Ten taps on the version text unlock diagnostics, and the footer press then opens them.
        repeat(10) { screen.findViewById<View>(R.id.scrollableFormActionText).performClick() }
        press(screen.window.decorView, R.id.scrollableFormFooterFrame)
        fun open(row: (FormLayoutBinding) -> View, what: String, shows: (List<String>) -> Boolean): Fragment {
            // With flags 0, this pops down to the entry named DiagnosticFragment.TAG but keeps
            // that entry, so each call starts from the diagnostics menu.
            screen.supportFragmentManager.popBackStackImmediate(DiagnosticFragment.TAG, 0)
            row(FormLayoutBinding.bind((shown() as DiagnosticFragment).requireView())).performClick()
            // Screens fill in after loading, so the wait requires both a new fragment and the
            // expected texts.
            FormScreens.idleUntil(what) { shown() !is DiagnosticFragment && shows(FormScreens.texts(shown().requireView())) }
            return shown()
        }

        open({ it.row5Layout }, "the quick view") {
            it.containsAll(listOf("101-002", "Sleep Diary Study (PROD)", "Riverside Sleep Clinic", "1 Pending Forms"))
        }
        // The sync screen is accepted as soon as it appears. The server comes back only
        // afterwards, and the push is then awaited through its status text.
        val sync = open({ it.row3Layout }, "the manual sync") { true }
        server = FormScreens.startServer(port = port)
        FormScreens.idleUntil("the push") { FormScreens.texts(sync.requireView()).any { "Status: Success" in it } }
        val pushed = FormScreens.texts(sync.requireView())
        assertTrue(pushed.toString(), "1 Forms Pushed" in pushed && pushed.any { it.endsWith("Form Name: Morning Sleep Diary") })
        val log = open({ it.row7Layout }, "the activity log") { true }
        val list = ExpandableListFormBinding.bind(log.requireView()).expandableList
        // Today's date in the form the group headers are expected to start with, in the device
        // locale.
        val today = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Date())
        FormScreens.idleUntil("today's log") { groups(list).any { it.startsWith(today) } }
        // Seven days ago to yesterday excludes today, so the list must empty. Yesterday to
        // tomorrow includes today again.
        pickRange(log, -7, -1)
        FormScreens.idleUntil("no log for last week") { groups(list).isEmpty() }
        pickRange(log, -1, 1)
        FormScreens.idleUntil("today's log in the range") { groups(list).any { it.startsWith(today) } }
        // The texts are joined into one string, so each phrase is found as a substring in
        // whichever view it sits.
        open({ it.row8Layout }, "the submission log") { texts -> texts.joinToString("\n").let { "Status: SUCCESS" in it && "Form: DIARY" in it } }
    }

    /**
     * Builds each group's collapsed header view through the adapter and joins its texts with
     * spaces. An empty log gives an empty list.
     */
    private fun groups(list: ExpandableListView): List<String> = list.expandableListAdapter.let { adapter ->
        (0 until adapter.groupCount).map { FormScreens.texts(adapter.getGroupView(it, false, null, list)).joinToString(" ") }
    }

    /** Taps the date header and picks the first and last day, [from] and [to] days from today. */
    private fun pickRange(log: Fragment, from: Int, to: Int) {
        // The header click opens the first picker, and confirming it opens the second. The loop
        // therefore sets the start day first and the end day second.
        ExpandableListFormBinding.bind(log.requireView()).headerLayout.performClick()
        for (days in listOf(from, to)) {
            FormScreens.idle(500)
            // Calendar rolls the month and year over. For example, -1 on the first of a month
            // gives the last day of the month before.
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // Calendar months are zero-based, which is what DatePickerDialog.updateDate expects.
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        FormScreens.idle(500)
    }
}
