/*
 * Checks, in a freshly started app under Robolectric, that the medication cache keeps a subject's
 * picked medications. It stores a subject with storeStudy, saves a selection, and then reads it
 * back against an offered list. The count shows that a read which leaves an option out also drops
 * it from what is kept. Storing a second subject then shows the selection belongs to the first
 * subject alone.
 */
package app.medication

import app.model.Subject
import app.model.User
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import form.field.CodedOption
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
class MedicationListCacheTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The medications a subject picked are kept for that subject: read back in the order the
    // list offers them, without those no longer offered, and counted; another subject has none.
    @Test
    fun keepsAndCountsTheSubjectsMedications() {
        val app = RuntimeEnvironment.getApplication() as App
        val user = User(userName = "alice@example.com")
        val aspirin = CodedOption(1, "ASP", 1, "Aspirin")
        val ibuprofen = CodedOption(2, "IBU", 2, "Ibuprofen")
        val paracetamol = CodedOption(3, "PAR", 3, "Paracetamol")
        // The cache is a singleton, fetched after FreshProcess.start() has run in the @Before
        // method.
        val cache = MedicationListCache.getInstance()

        cache.storeStudy(Subject(id = 7, name = "101-001", uuid = "s-1", studyId = 1, studyEnvironmentSiteId = null), user)
        // Saved in the order paracetamol, aspirin, so the read below shows the order comes from
        // the offered list and not from the save.
        cache.saveSelectedMedications(app, listOf(paracetamol, aspirin), false)
        assertEquals(2, cache.getMedicationCount(app))
        assertEquals(listOf("ASP", "PAR"),
            cache.getSelectedMedications(app, listOf(aspirin, ibuprofen, paracetamol), false)!!.map { it.codedValue })
        // Ibuprofen was offered but never picked, so it stays out. Aspirin is picked but no longer
        // offered, so it is dropped.
        assertEquals(listOf("PAR"), cache.getSelectedMedications(app, listOf(ibuprofen, paracetamol), false)!!.map { it.codedValue })
        // The read above lowered the count from 2 to 1, so reading against a narrower list prunes
        // what is kept and does not just filter the answer.
        assertEquals(1, cache.getMedicationCount(app))

        cache.storeStudy(Subject(id = 8, name = "101-002", uuid = "s-2", studyId = 1, studyEnvironmentSiteId = null), user)
        // Storing subject 8 switches the cache, which holds nothing for that subject yet.
        assertEquals(0, cache.getMedicationCount(app))
    }
}
