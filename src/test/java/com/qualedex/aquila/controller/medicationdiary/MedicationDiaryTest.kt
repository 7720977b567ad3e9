/*
 * Checks the medication diary round trip between the main screen's form list and
 * MedicationListActivity. It runs against a StudyServer whose seed addMedicationDiary extends
 * before the server starts. The form list's medication header is rebuilt from the adapter on each
 * read rather than taken from the window, and rows of the medication list are found by the name
 * they show. Closing the list activity through its controller returns the test to the form list,
 * whose count must then update.
 */
package com.qualedex.aquila.controller.medicationdiary

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.MainActivity
import com.qualedex.aquila.controller.login.Screens
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import studyserver.StudyServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MedicationDiaryTest {
    private lateinit var server: StudyServer

    @Before
    fun startServer() {
        Screens.freshProcess()
        // Each test gets a fresh process and a server whose seed addMedicationDiary changes before
        // the server serves it.
        server = FormScreens.startServer(change = ::addMedicationDiary)
    }

    @After
    fun stopServer() = server.stop()

    // The subject's medication diary (a dynamic list form, its schedule running from two
    // days ago to ten days on) shows on the form list with its medication count; its list adds
    // three medications and removes one, and back on the form list the count is two and the diary
    // open now is listed.
    @Test
    fun addMedicationsRemoveOneAndTheFormListCountsThem() {
        val main = FormScreens.home().get()
        FormScreens.idleUntil("the medication section") { header(main) != null }
        assertEquals("No medications", header(main)!!.findViewById<TextView>(R.id.medication_label).text.toString())

        header(main)!!.findViewById<View>(R.id.arrow_forward_icon).performClick()
        val controller = Robolectric.buildActivity(MedicationListActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The activity is built from the intent that the header's arrow started, and its only
        // RecyclerView holds the medications.
        val list = FormScreens.find(controller.get().window.decorView, RecyclerView::class.java).single()
        FormScreens.idleUntil("the medications") { row(list, "Paracetamol") != null }

        for (name in listOf("Paracetamol", "Aspirin", "Ibuprofen")) {
            // Clicking a medication's edit button picks it, and it then shows a delete button. The
            // idle after each click lets the row change before the next click.
            row(list, name)!!.findViewById<View>(R.id.editButton).performClick()
            FormScreens.idle(300)
        }
        assertEquals(View.VISIBLE, row(list, "Ibuprofen")!!.findViewById<View>(R.id.deleteButton).visibility)
        row(list, "Ibuprofen")!!.findViewById<View>(R.id.deleteButton).performClick()
        FormScreens.idle(300)
        assertEquals(View.VISIBLE, row(list, "Ibuprofen")!!.findViewById<View>(R.id.editButton).visibility)

        // Pausing, stopping and destroying the list activity returns to the main screen, whose
        // header must then count the two medications still picked.
        controller.pause().stop().destroy()
        FormScreens.idleUntil("the count on the form list") {
            header(main)?.findViewById<TextView>(R.id.medication_label)?.text?.toString() == "Medications: 2"
        }
        // With medications picked, the list shows the diary open now as a medication form row.
        assertEquals(1, diaryRows(main))
    }

    /**
     * Picks, among the window's ListViews, the one backed by a FormListAdapter. It is null while
     * the main screen has not built that list yet, so the idleUntil calls that use it keep
     * polling.
     */
    private fun formList(main: MainActivity): ListView? =
        FormScreens.find(main.window.decorView, ListView::class.java).firstOrNull { it.adapter is app.formlist.FormListAdapter }

    /** The medication header row of the form list, as its adapter makes it now. */
    private fun header(main: MainActivity): View? {
        val list = formList(main) ?: return null
        // 5: the adapter's medication header row (the form list's rows share their layouts' ids)
        return (0 until list.adapter.count).firstOrNull { list.adapter.getItemViewType(it) == 5 }
            ?.let { list.adapter.getView(it, null, list) }
    }

    /** How many rows of the form list show a diary (a medication form). */
    private fun diaryRows(main: MainActivity): Int {
        // getView with no view to reuse builds every row afresh, so rows outside the visible area
        // count too.
        val list = formList(main)!!
        return (0 until list.adapter.count).count { i ->
            FormScreens.find(list.adapter.getView(i, null, list), ImageView::class.java).any { it.contentDescription == "medication_form_icon" }
        }
    }

    /** The medication list's row showing this medication. */
    private fun row(list: RecyclerView, name: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.medicationName)?.text?.toString() == name }

    /**
     * A medication diary for the seed's subject: the dynamic list form MEDS, whose daily diaries
     * take medications from the dictionary of its entry form MEDENTRY.
     */
    fun addMedicationDiary(seed: JsonObject) {
        // Both forms go into the seed's first study: MEDS is a dynamic list whose field names
        // MEDENTRY as its entry form.
        val forms = seed.getAsJsonArray("studies")[0].asJsonObject.getAsJsonArray("forms")
        forms.add(JsonParser.parseString("""{"form_oid": "MEDS", "form_type": "dynamiclist", "ordinal": 3,
            "texts": {"FormTemplateName": "Medication Diary"},
            "fields": [{"field_oid": "MEDS_LIST", "field_type": 14, "data_format": "$200", "ordinal": 1,
              "texts": {"FieldLabel": "Medications taken"},
              "dynamic_list": {"hours_available": 24, "open_hour": 0, "open_minute": 0, "entry_form_oid": "MEDENTRY"}}]}"""))
        // The MED_NAME responses of MEDENTRY are the three names the test picks from, coded PAR,
        // ASP and IBU.
        forms.add(JsonParser.parseString("""{"form_oid": "MEDENTRY", "form_type": "dynamiclistentry", "ordinal": 4,
            "texts": {"FormTemplateName": "Medication"},
            "fields": [{"field_oid": "MED_ID", "field_type": 16, "data_format": "$20", "ordinal": 1},
              {"field_oid": "MED_NAME", "field_type": 15, "data_format": "$50", "ordinal": 2,
              "responses": [{"coded_value": "PAR", "user_value": "Paracetamol"}, {"coded_value": "ASP", "user_value": "Aspirin"},
                {"coded_value": "IBU", "user_value": "Ibuprofen"}]}]}"""))
        // Times are written in UTC with no zone suffix, so open_at is the current UTC wall time on
        // the day two days back.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000, so open_at is now minus
        // 172,800,000 ms and close_at is now plus 864,000,000 ms.
        val day = 86400000L
        // This scheduled instance of MEDS for the first subject spans now, from two days back to
        // ten days ahead; the form list is expected to show it as a medication form row.
        seed.getAsJsonArray("subjects")[0].asJsonObject.getAsJsonArray("forms").add(JsonParser.parseString(
            """{"form_oid": "MEDS", "folder_oid": "MEDS", "folder_path": "MEDS[1]", "folder_name": "Medications",
            "folder_ordinal": 4, "open_at": "${time.format(Date(System.currentTimeMillis() - 2 * day))}",
            "close_at": "${time.format(Date(System.currentTimeMillis() + 10 * day))}"}"""))
    }
}
