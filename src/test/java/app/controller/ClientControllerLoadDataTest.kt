/*
 * Checks that a login followed by a data load fills the local database. It then checks that a
 * second load leaves the set of forms unchanged. The session starts its own study server before
 * each test and stops it after; assertions read tables through rows.
 */
package app.controller

import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.network.NetworkClient.ResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ClientControllerLoadDataTest {
    private lateinit var s: StudyServerSession

    @Before
    fun start() { s = StudyServerSession() }

    @After
    fun stop() = s.stop()

    // The user's studies, subjects, sites and settings, then the study's forms, schedules,
    // checks and data points land in the database. Loaded again (a sync), they add no second
    // copy of any form.
    @Test
    fun loadDataStoresStudiesSubjectsAndForms() {
        // Returns the load's completion; its request carries the user id that is reused for the
        // second load.
        val done = s.logInAndLoad("alice@example.com", "Sunrise#2026")
        assertEquals(ResultStatus.SUCCESS, done.response?.resultStatus)

        assertEquals(listOf("5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a01"), s.rows("SELECT uuid FROM Study"))
        // rows joins a row's columns with '|', so the uuid and the site number come back as one
        // string ending in "|101".
        assertEquals(listOf("0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611|101"),
            s.rows("SELECT uuid, studySiteNumber FROM Subject WHERE uuid LIKE '%f611'"))
        assertEquals(listOf("7a2e9c4b-1d3f-4e5a-8b6c-0f1e2d3c4b02"), s.rows("SELECT uuid FROM StudyEnvironmentSite"))
        assertEquals(listOf("DIARY", "PAIN"), s.rows("SELECT DISTINCT formOID FROM FormTemplate ORDER BY formOID"))
        // Each table only has to hold some rows. The table name is the assertion's message, so a
        // failure says which table was empty.
        for (table in listOf("StudySettings", "Form", "FormSchedule", "EditCheck")) {
            assertTrue(table, s.rows("SELECT count(*) FROM $table").single().toInt() > 0)
        }
        // Form ids are taken before the second load and compared as an ordered list after it. An
        // added copy or a replaced row would therefore fail the check.
        val forms = s.rows("SELECT id FROM Form")
        s.post(LoadDataEvent(done.request.userId, true))
        // The filter waits for the completion of a load that asked for user data, skipping any
        // other load completion. 60 is passed as the wait limit.
        s.await(LoadDataCompletedEvent::class.java, 60) { it.request.downloadUserData }
        assertEquals(forms, s.rows("SELECT id FROM Form"))
    }
}
