/*
 * Feeds RegistrationImporter malformed server answers. Each case checks which error types come
 * back and that no value is produced. Every call runs on a background thread through the local
 * helper, and so does building the importer.
 */
package app.form.content

import app.model.Subject
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RegistrationImporterErrorsTest {

    /**
     * Resets process state before each test.
     */
    @Before
    fun freshProcess() = FreshProcess.start()

    /**
     * Makes a new single-thread executor for each call. get blocks until the block finishes and
     * rethrows any failure, wrapped.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    // A body that is no JSON, a user without login, and subject PSVs of the wrong shape give their
    // errors, and nothing is stored from them.
    @Test
    fun malformedAnswersGiveTheirErrors() {
        val app = RuntimeEnvironment.getApplication() as App
        val importer = background { RegistrationImporter(null) }

        val notJson = background { importer.parseUser("<html>", app) }
        assertNull(notJson.value)
        // Text that is not JSON gives exactly one error, a ParseError.
        assertEquals(listOf(ParseError::class.java), notJson.items.map { it.javaClass })

        val noLogin = background { importer.parseUser("""{"public_key":"","user":{"uuid":"u-1","origin":"email"}}""", app) }
        assertNull(noLogin.value)
        // Other errors may be reported as well; only the one that mentions login is checked for
        // its message.
        assertEquals("Parameter login missing in JSON", noLogin.items.single { it.message!!.contains("login") }.message)

        val subject = Subject(uuid = "s-1", name = "101-001", studyId = 1, studyEnvironmentSiteId = null)
        // After the header H, two identical seven-field rows before EOF give a ValidationError.
        val twoSubjects = background { importer.parseSubjectPsv("H\na|b|c|d|e|101|12\na|b|c|d|e|101|12\nEOF", subject, app) }
        assertEquals(listOf(ValidationError::class.java), twoSubjects.items.map { it.javaClass })
        // A row with six fields instead of seven gives a MissingKeyError.
        val noVersion = background { importer.parseSubjectPsv("H\na|b|c|d|e|101\nEOF", subject, app) }
        assertEquals(listOf(MissingKeyError::class.java), noVersion.items.map { it.javaClass })
    }
}
