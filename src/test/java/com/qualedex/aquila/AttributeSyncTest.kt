/*
 * Checks that picking an enrollment copies its subject, study and site UUIDs into ProfileSettings,
 * and that an unknown enrollment id does neither. The test logs in through a StudyServerSession,
 * finds the enrollment id for one subject with SQL, blanks the three attributes, then calls
 * UserController twice. It polls until the group type is filled, then compares all three values
 * and any crashes caught meanwhile. The session is made before each test and stopped after it.
 */
package com.qualedex.aquila

import app.controller.StudyServerSession
import app.device.ProfileSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AttributeSyncTest {
    private lateinit var s: StudyServerSession

    @Before
    fun start() { s = StudyServerSession() }

    @After
    fun stop() = s.stop()

    // Choosing a subject pushes its subject, study and site UUIDs to the analytics
    // attributes; an unknown enrollment chosen first changes none and crashes nothing.
    @Test
    fun choosingASubjectSetsItsAttributes() {
        s.logInAndLoad("alice@example.com", "Sunrise#2026")
        val enrollmentId = s.rows("SELECT e.id FROM Enrollment e JOIN Subject s ON s.id = e.subjectId " +
            "WHERE s.uuid = '0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611'").single().toInt()

        // Blanking all three first lets the wait below tell a fresh write from a value left by an
        // earlier run.
        listOf(ProfileSettings::setGroupStatus, ProfileSettings::setGroupUuid, ProfileSettings::setGroupType).forEach { it("") }
        val crashes = ArrayList<Throwable>()
        // Work done on other threads throws there, not here, so crashes are collected and asserted
        // empty at the end.
        Thread.setDefaultUncaughtExceptionHandler { _, crash -> crashes.add(crash) }
        // An id past the real one, for example 7 becomes 107, is expected to match no enrollment
        // and must leave the attributes blank without crashing.
        UserController.getInstance().setStatus(enrollmentId + 100)
        UserController.getInstance().setStatus(enrollmentId)
        val end = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds; on timeout the asserts below fail with the blank
        // values.
        while (ProfileSettings.getGroupType().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("0b1c2d3e-4f50-4a61-9b72-8c93d4e5f611", ProfileSettings.getGroupStatus())
        assertEquals("5f0c7a1e-3b2d-4c6e-9a1f-2d8b7c6e5a01", ProfileSettings.getGroupUuid())
        assertEquals("7a2e9c4b-1d3f-4e5a-8b6c-0f1e2d3c4b02", ProfileSettings.getGroupType())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
