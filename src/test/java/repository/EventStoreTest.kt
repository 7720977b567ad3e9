/*
 * Resets the process state before each test and writes three log entities through EventStore on a
 * worker thread. It then checks three of the store's queries: the distinct event types, the
 * entries of a type that still wait for upload, and one user's entries within a time window.
 */
package repository

import app.logging.entity.LogInfoEntity
import app.model.LogLevel
import app.model.SyncStatus
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EventStoreTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    /**
     * Builds entities that differ only in id, sync status, user and time. Every other column is
     * fixed, with LOCALHOST in the column that eventTypes reports.
     */
    private fun event(id: Int, status: SyncStatus, user: String, time: String) = LogInfoEntity(
        id, LogLevel.Info, "analytics", "FormStarted", "{}", status, null, user,
        "subject", "site", "study", "", "Aquila", "1.0", "1", "LOCALHOST", "", time, "session",
    )

    // Log events land in the logging agent's database; only those not yet uploaded wait for upload.
    @Test
    fun storesLogEventsAndListsThoseWaitingForUpload() {
        // Under lazy loading, this access makes Robolectric create the application, and the cast
        // fails the test unless it is App.
        RuntimeEnvironment.getApplication() as App
        val store = EventStore.getInstance()
        // The single-thread executor runs the insert and the queries in order. get() waits for
        // them and rethrows any failure inside an ExecutionException.
        val (types, waiting, ofUser) = Executors.newSingleThreadExecutor().submit(Callable {
            store.insertAll(listOf(
                event(1, SyncStatus.Pending, "u-1", "2026-12-01T10:00:00"),
                event(2, SyncStatus.Pending, "u-2", "2026-12-02T10:00:00"),
                event(3, SyncStatus.Success, "u-1", "2026-12-03T10:00:00"),
            ))
            // Event 2 belongs to u-2, and event 3 is dated the third, after the window's end. So
            // only event 1 matches.
            Triple(store.eventTypes(), store.eventsOfType("LOCALHOST"),
                store.eventsBetween("u-1", "2026-12-01T00:00:00", "2026-12-02T23:59:59"))
        }).get()
        assertEquals(listOf("LOCALHOST"), types)
        // The ids are sorted because the order of the query's result is not part of what is
        // checked.
        assertEquals(listOf(1, 2), waiting.map { it.id }.sorted())
        assertEquals(listOf(1), ofUser.map { it.id })
    }
}
