/*
 * Builds the form list for the fixture subject from FormFixtures and checks how its forms are
 * sorted. Forms open now go to due, anytime forms go to upcoming, and a form opening tomorrow is
 * left out. The medication count is checked as well.
 */
package app.navigation

import app.forms.FormFixtures
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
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
class FormListDataTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The form list of a subject: the scheduled form whose window holds now is due, the one that
    // opens tomorrow is not listed yet, and the anytime form is listed apart.
    @Test
    fun listsDueAndAnytimeFormsFromTheirWindows() {
        val app = RuntimeEnvironment.getApplication() as App
        val subject = FormFixtures.subjectWithForms()
        // buildFormListData runs inside FormFixtures.background, and the block's result comes back
        // as data.
        val data = FormFixtures.background { buildFormListData(subject, null, app) }

        // The due form is matched by its unique identifier as well as by its display name at the
        // next line.
        assertEquals(listOf("RAVE-1"), data.dueForms.map { it.getUniqueRaveIdentifier() })
        assertEquals(listOf("Morning Sleep Diary"), data.dueForms.map { it.displayName })
        assertEquals(listOf("Pain Report"), data.upcomingForms.map { it.displayName })
        // The fixture subject has no stored medications, so its count is 0.
        assertEquals(0, data.medicationCount)
    }
}
