package app.controller

import app.event.LoadDataCompletedEvent
import app.event.LoadDataEvent
import app.event.LoginCompletedEvent
import app.event.LoginRequestEvent
import app.network.NetworkClient.ResultStatus
import com.qualedex.mitosis.database.AquilaDB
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

    private fun rows(sql: String): List<String> = s.background {
        AquilaDB.getInstance().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
        }
    }

    // Job 5: the user's studies, subjects, sites and settings, then the study's forms, schedules,
    // checks and data points land in the database.
    @Test
    fun loadDataStoresStudiesSubjectsAndForms() {
        s.post(LoginRequestEvent("alice@example.com", "Sunrise#2026"))
        val userId = s.await(LoginCompletedEvent::class.java).userID
        s.post(LoadDataEvent(userId, true))
        val done = s.await(LoadDataCompletedEvent::class.java, 60) { it.request.downloadUserData }
        assertEquals(ResultStatus.SUCCESS, done.response?.resultStatus)

        assertEquals(listOf("5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a01"), rows("SELECT uuid FROM Study"))
        assertEquals(listOf("0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611|101"),
            rows("SELECT uuid, studySiteNumber FROM Subject WHERE uuid LIKE '%f611'"))
        assertEquals(listOf("7a2e9c4b-1d3f-4e5a-8b6c-0f1e2d3c4b02"), rows("SELECT uuid FROM StudyEnvironmentSite"))
        assertEquals(listOf("DIARY", "PAIN"), rows("SELECT DISTINCT formOID FROM FormTemplate ORDER BY formOID"))
        for (table in listOf("StudySettings", "Form", "FormSchedule", "EditCheck")) {
            assertTrue(table, rows("SELECT count(*) FROM $table").single().toInt() > 0)
        }
    }
}
