/*
 * Robolectric tests for the field types other than number and scale. Each test opens one of the
 * OtherFields forms from the home screen and drives it with presses, typed text, dialog buttons
 * and simulated activity results. The setup replaces FormScreenTest's server with one seeded by
 * OtherFields, so the forms exist before any home screen opens. activity holds the form screen
 * under test; root, screen, dialog and pressInDialog all act on it or on the latest dialog, so one
 * of the open calls must come first. FormScreens.idle waits let posted work finish before each
 * check.
 */
package com.qualedex.aquila.controller.form

import android.os.Bundle
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import android.webkit.WebView
import app.medication.MedicationListCache
import com.qualedex.aquila.FormController
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.HelpActivity
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.barcodescanner.BarcodeScanner
import form.field.CodedOption
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OtherFieldsTest : FormScreenTest() {
    private lateinit var activity: FormActivity
    /**
     * A getter, so it follows activity when a test swaps in a recreated or reopened screen.
     */
    private val root get() = activity.window.decorView
    private fun screen() = FormScreens.texts(root)

    @Before
    fun otherFields() {
        // The inherited server is stopped before the new one starts, and the field is reassigned
        // so the base class goes on using the new server.
        server.stop()
        server = OtherFields.startServer()
    }

    /**
     * Each call builds a new home screen; tests that reopen a form from the same home call
     * openForm on their own main.
     */
    private fun open(name: String) {
        activity = FormScreens.openForm(FormScreens.home().get(), name).get()
    }

    /** The texts of the dialog showing now, or an empty list. */
    private fun dialog(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { FormScreens.texts(it.window!!.decorView) } ?: emptyList()

    private fun pressInDialog(id: Int) {
        // !! fails the test if no dialog has been shown; the idle lets the click's work run before
        // the next check.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(id).performClick()
        FormScreens.idle(500)
    }

    // Text takes typed words and shows them again on Back; an emoji brings up the retry dialog,
    // whose button clears the box. The comment page shows its message and goes on with no answer.
    @Test
    fun textIsKeptAnEmojiIsRefusedAndTheCommentNeedsNoAnswer() {
        open(OtherFields.NOTES)
        assertTrue(screen().toString(), screen().containsAll(listOf("1 Note", "20 characters left")))
        val input = FormScreens.find(root, EditText::class.java).single()
        // The surrogate pair at the end is the emoji, which should bring up the retry dialog.
        input.setText("Hi \uD83D\uDE00")
        FormScreens.idle(500)
        assertTrue(dialog().toString(), dialog().contains(activity.getString(R.string.retryMessage)))
        // The negative button of the retry dialog clears the box, so the text must be empty
        // afterwards.
        pressInDialog(R.id.NEGATIVE_BUTTON)
        assertEquals("", input.text.toString())

        input.setText("Slept badly")
        FormScreens.idle(500)
        // Slept badly is 11 characters, so the counter reads 20 − 11 = 9.
        assertTrue(screen().contains("9 characters left"))
        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("2 Before you go on", "Take your time with the next questions.")))
        // Page 2 holds only a label and header, and forward passes it with no answer.
        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().contains("3 Anything else"))

        press(root, R.id.formBackButton)
        // The second Back goes from the info page to the note, where the typed text must still be
        // in the box.
        press(root, R.id.formBackButton)
        assertEquals("Slept badly", FormScreens.find(root, EditText::class.java).single().text.toString())
    }

    // The date field refuses to go on with no date (the form needs every answer) and refuses a
    // date after its "today" limit with the limit message; today's date is taken and shown.
    @Test
    fun dateIsNeededMayNotBeAfterTodayAndIsShown() {
        open(OtherFields.VISIT)
        // Forward with no date must be refused by the warning dialog, and its negative button
        // leaves the page as it is.
        press(root, R.id.formForwardButton)
        assertTrue(dialog().toString(), dialog().contains(activity.getString(R.string.warningMessage)))
        pressInDialog(R.id.NEGATIVE_BUTTON)

        val shown = root.findViewById<TextView>(R.id.date_picker_subtitle)
        // Tapping the subtitle puts a date in place; the check below expects today's date.
        shown.performClick()
        FormScreens.idle(500)
        // Today's date is formatted with the same pattern as the field's data_format and the
        // default locale, so the strings match.
        val today = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date())
        assertEquals(today, shown.text.toString())

        // the picker's wheels: day, month, year, ...; next year is past the limit
        val years = FormScreens.find(root, NumberPicker::class.java)[2]
        // 86400000 ms is 24 hours, so this is the day after today in the field's format.
        val tomorrow = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(System.currentTimeMillis() + 86400000L))
        years.value = years.value + 1
        // Setting value does not call the listener, so the listener is called by hand with the old
        // and new year, as a scroll of the wheel would.
        shadowOf(years).onValueChangeListener.onValueChange(years, years.value - 1, years.value)
        FormScreens.idle(500)
        // the message names the day after the limit ("today"), as the page words it
        assertTrue(screen().toString(), screen().contains(activity.getString(R.string.maximumDateMessageFormat, tomorrow)))
        // With the date past the limit, forward must be refused again with the same warning.
        press(root, R.id.formForwardButton)
        assertTrue(dialog().toString(), dialog().contains(activity.getString(R.string.warningMessage)))
        pressInDialog(R.id.NEGATIVE_BUTTON)

        years.value = years.value - 1
        // Moving back to this year, again through the listener, must remove the limit message so
        // that forward reaches the review with today's date.
        shadowOf(years).onValueChangeListener.onValueChange(years, years.value + 1, years.value)
        FormScreens.idle(500)
        assertFalse(screen().toString(), screen().contains(activity.getString(R.string.maximumDateMessageFormat, tomorrow)))
        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("1 Visit date", today)))
    }

    // Multi-select: "None of these" is cleared when a symptom is ticked by hand; the ticked
    // symptom goes on to the review and is still ticked on Back.
    @Test
    fun ticksAreKeptAndAHandPickedSymptomClearsNoneOfThese() {
        open(OtherFields.SYMPTOMS)
        // Boxes with no text are dropped, and the rest are keyed by label in screen order; the
        // lambda looks them up again after each change.
        val boxes = { FormScreens.find(root, CheckBox::class.java).filter { it.text.isNotEmpty() }.associateBy { it.text.toString() } }
        assertEquals(listOf("Headache", "Nausea", "None of these"), boxes().keys.toList())
        boxes().getValue("None of these").performClick()
        FormScreens.idle(500)
        assertTrue(boxes().getValue("None of these").isChecked)
        // Ticking a symptom while None of these is ticked must untick None of these and leave
        // Nausea alone.
        boxes().getValue("Headache").performClick()
        FormScreens.idle(500)
        assertEquals(mapOf("Headache" to true, "Nausea" to false, "None of these" to false), boxes().mapValues { it.value.isChecked })

        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("1 Symptoms", "Headache")))
        // The review lists only ticked options, so Nausea must not appear.
        assertFalse(screen().contains("Nausea"))
        press(root, R.id.formBackButton)
        assertEquals(mapOf("Headache" to true, "Nausea" to false, "None of these" to false), boxes().mapValues { it.value.isChecked })
    }

    // Dictionary: the tapped medicine is taken and shown checked on Back. Barcode: the scanner's
    // result comes back to the field, a code longer than the field's 8 characters is cut to them.
    @Test
    fun aMedicineIsChosenAndAScannedCodeIsCutToTheFieldsLength() {
        open(OtherFields.MEDICINE)
        val list = { FormScreens.find(root, ListView::class.java).single() }
        assertTrue(screen().toString(), screen().containsAll(listOf("1 Medicine", "Aspirin", "Ibuprofen")))
        // Position 2 is Ibuprofen, as the review below confirms.
        list().performItemClick(list().getChildAt(2), 2, 2L)
        FormScreens.idle(500)
        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("2 Pack code", "8 characters remaining")))

        // Camera permission is granted first, so that tapping the footer can go on to start the
        // scanner.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        root.findViewById<View>(R.id.noticeFooter).performClick()
        FormScreens.idle(500)
        // The scanner never runs: the intent it was started with is taken from the shadow and
        // answered with a 12-character SCAN_DATA result.
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScanner::class.java.name, scanner.intent.component?.className)
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_DATA", "PACK12345678"))
        FormScreens.idle(500)
        // The field keeps the first 8 of the 12 characters, so PACK1234 is shown and the full code
        // is not.
        assertTrue(screen().toString(), screen().contains("PACK1234"))
        assertFalse(screen().contains("PACK12345678"))

        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("1 Medicine", "Ibuprofen", "2 Pack code", "PACK1234")))
        press(root, R.id.formBackButton)
        press(root, R.id.formBackButton)
        // Two Backs return to question 1, where checked position 2 must still be the Ibuprofen
        // row.
        assertEquals(2, list().checkedItemPosition)
    }

    // Photo: a picture chosen from the gallery comes back as an activity result, is stored for
    // the field and shown in its pager and on the review; a second one past the field's limit of
    // one is refused with the limit notice and no gallery opens. Deleting it asks first.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aGalleryPhotoIsKeptAndOnePastTheLimitIsRefused() {
        open(OtherFields.PHOTOS)
        // A real 4×4 PNG in a temp file gives the gallery result a picture to load; the NATIVE
        // graphics mode lets the bitmap compress into real PNG bytes.
        val png = File.createTempFile("rash", ".png")
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Tapping this text must start an ACTION_GET_CONTENT activity for result, which the shadow
        // records instead of opening a gallery.
        root.findViewById<View>(R.id.notice_fourth_text).performClick()
        FormScreens.idle(500)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The picked picture comes back as a file URI in the result's data.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        FormScreens.idle(1000)
        // The pager adapter's count is the number of photos stored for the field.
        assertEquals(1, root.findViewById<ViewPager>(R.id.notice_pager).adapter!!.count)
        assertFalse(screen().contains(activity.getString(R.string.photoLimitMessage)))

        root.findViewById<View>(R.id.notice_fourth_text).performClick()
        FormScreens.idle(1500)
        assertTrue(screen().toString(), screen().contains(activity.getString(R.string.photoLimitMessage)))
        // generateSequence drains every started activity until it gets null, so this shows that no
        // gallery intent was sent for the second tap.
        assertFalse(generateSequence { shadowOf(activity).nextStartedActivityForResult }.any { it.intent.action == Intent.ACTION_GET_CONTENT })

        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().contains("1 Rash photo"))
        // The review shows the photo as an image that has a drawable.
        assertTrue(root.findViewById<ImageView>(R.id.photoCaptureImage).drawable != null)
        press(root, R.id.formBackButton)
        assertEquals(1, root.findViewById<ViewPager>(R.id.notice_pager).adapter!!.count)

        // The photo's delete control asks first: Cancel keeps the photo, Confirm deletes it.
        press(root, R.id.notice_first_image)
        // Cancelling the delete must keep the pager at one photo.
        pressInDialog(R.id.NEGATIVE_BUTTON)
        FormScreens.idle(1000)
        assertEquals(1, root.findViewById<ViewPager>(R.id.notice_pager).adapter!!.count)
        press(root, R.id.notice_first_image)
        // The second dialog is identified by its confirm label before the positive button deletes
        // the photo.
        assertTrue(dialog().toString(), dialog().contains(activity.getString(R.string.confirmLabel)))
        pressInDialog(R.id.POSITIVE_BUTTON)
        FormScreens.idle(1000)
        assertEquals(0, root.findViewById<ViewPager>(R.id.notice_pager).adapter!!.count)
    }

    // Dynamic list: the diary offers the medications the subject keeps in the medication list
    // (not the others of the study's dictionary); the ticked one goes to the review and stays
    // ticked on Back.
    @Test
    fun theDiaryOffersTheSubjectsMedicationsAndKeepsTheTickedOne() {
        val main = FormScreens.home().get()
        val cache = MedicationListCache.getInstance()
        // The medication list is read on a separate thread and awaited with get(), and !! fails
        // the test if the result is null.
        val all = Executors.newSingleThreadExecutor().submit(Callable { cache.getScheduleEvents() }).get()!!
        // Every medication except IBU is saved as selected, so the diary must not offer Ibuprofen.
        cache.saveSelectedMedications(RuntimeEnvironment.getApplication(), all.filter { it.codedValue != "IBU" }, true)
        // Waits until the home list shows a title outside OtherFields.names; that row is the
        // diary.
        FormScreens.idleUntil("the diary") { FormScreens.formRows(main).keys.any { it !in OtherFields.names } }
        activity = FormScreens.openForm(main, FormScreens.formRows(main).keys.first { it !in OtherFields.names }).get()
        val list = FormScreens.find(root, ListView::class.java).single()
        // Adapter row 0 is skipped and the options are read from row 1 on; the order Paracetamol
        // then Aspirin is the order the diary shows.
        assertEquals(listOf("Paracetamol", "Aspirin"), (1 until list.adapter.count).map { (list.adapter.getItem(it) as CodedOption).label })

        // A lambda, so the box is found again on the page rebuilt after Back.
        val paracetamol = { FormScreens.find(root, CheckBox::class.java).single { it.text == "Paracetamol" } }
        paracetamol().performClick()
        FormScreens.idle(500)
        press(root, R.id.formForwardButton)
        assertTrue(screen().toString(), screen().containsAll(listOf("Medications taken", "Paracetamol")))
        assertFalse(screen().contains("Aspirin"))
        press(root, R.id.formBackButton)
        assertTrue(paracetamol().isChecked)
    }

    // Help on a text question opens the help screen on the text questions' page.
    @Test
    fun helpOpensThePageForTheQuestionShown() {
        open(OtherFields.NOTES)
        press(root, R.id.helpButton)
        // The help screen is built by hand from the intent that the help button started.
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        FormScreens.idle(500)
        val web = FormScreens.find(help.window.decorView, WebView::class.java).single()
        // The page loaded is chosen by the question's kind: a text question loads
        // TextStepController.html from the app's assets.
        assertEquals("file:///android_asset/help/TextStepController.html", shadowOf(web).lastLoadedUrl)
    }

    // A form screen made again (as after turning the phone or coming back to the app) resumes on
    // the same question with the answers kept. X asks first: Cancel stays, Confirm closes the form.
    // Tapped again on the list, the closed form asks Resume (answers kept) or Start over (cleared).
    @Test
    fun theFormResumesWhenRecreatedAndClosesAfterConfirming() {
        val main = FormScreens.home().get()
        val form = FormScreens.openForm(main, OtherFields.NOTES)
        activity = form.get()
        FormScreens.find(root, EditText::class.java).single().setText("Slept badly")
        FormScreens.idle(500)
        press(root, R.id.formForwardButton)
        // recreate rebuilds the screen as a configuration change does, and the form must come back
        // on page 2.
        activity = form.recreate().get()
        FormScreens.idle(1000)
        assertTrue(screen().toString(), screen().contains("2 Before you go on"))
        // Made again from its saved state alone, as after the system ended the app, it does so too.
        val saved = Bundle()
        // State is saved first and the old screen is then torn down, so the new one below starts
        // from the intent and this bundle only.
        form.saveInstanceState(saved).pause().stop().destroy()
        // setup(saved) passes the bundle through creation and state restore before resuming.
        activity = Robolectric.buildActivity(FormActivity::class.java, form.intent).setup(saved).get()
        FormScreens.idle(1000)
        assertTrue(screen().toString(), screen().contains("2 Before you go on"))
        press(root, R.id.formBackButton)
        assertEquals("Slept badly", FormScreens.find(root, EditText::class.java).single().text.toString())

        press(root, R.id.xButton)
        // X shows the discard message, and its negative button must keep the form open.
        assertTrue(dialog().toString(), dialog().contains(activity.getString(R.string.discardMessage)))
        pressInDialog(R.id.NEGATIVE_BUTTON)
        assertFalse(activity.isFinishing)
        press(root, R.id.xButton)
        pressInDialog(R.id.POSITIVE_BUTTON)
        FormScreens.idle(1000)
        assertTrue(activity.isFinishing)
        // After the close is confirmed, FormController holds no current form.
        assertEquals(null, FormController.getInstance().getCurrentForm())

        // Tapped again on the list, the started form asks first: Resume goes on at the first
        // question not yet answered, with the answers kept.
        activity = FormScreens.openForm(main, OtherFields.NOTES, R.id.POSITIVE_BUTTON).get()
        // The positive button passed to openForm chose Resume; the form goes on at question 3,
        // because the note is answered and page 2 needs no answer.
        assertTrue(screen().toString(), screen().contains("3 Anything else"))
        press(root, R.id.formBackButton)
        press(root, R.id.formBackButton)
        assertEquals("Slept badly", FormScreens.find(root, EditText::class.java).single().text.toString())
        // Start over begins again at the first question with the answers cleared.
        press(root, R.id.xButton)
        // The close is confirmed again, so the next open once more asks whether to resume.
        pressInDialog(R.id.POSITIVE_BUTTON)
        // The negative button passed to openForm chooses Start over.
        activity = FormScreens.openForm(main, OtherFields.NOTES, R.id.NEGATIVE_BUTTON).get()
        assertTrue(screen().toString(), screen().contains("1 Note"))
        assertEquals("", FormScreens.find(root, EditText::class.java).single().text.toString())
    }
}
