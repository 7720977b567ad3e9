package com.qualedex.mitosis.database

import app.model.User
import app.repository.UserRepository
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AquilaDBTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The study database opens as AquilaDB.sqlite3 at schema version 22, and a row written through
    // one repository call is read back through another.
    @Test
    fun opensAtVersion22AndKeepsWhatIsWritten() {
        val app = RuntimeEnvironment.getApplication() as App
        val database = AquilaDB.getInstance().openHelper.writableDatabase
        assertEquals(22, database.version)
        assertTrue(app.getDatabasePath("AquilaDB.sqlite3").exists())

        // Room refuses the main thread; the app's repositories run in the background too.
        val users = UserRepository.getInstance()
        val (byName, byId) = Executors.newSingleThreadExecutor().submit(Callable {
            val id = users.insert(User(userName = "alice@example.com", uuid = "u-1"))
            users.findUserByName("alice@example.com") to users.findUser(id)
        }).get()
        assertEquals("u-1", byName?.uuid)
        assertEquals("alice@example.com", byId.userName)
    }
}
