package com.qualedex.aquila.controller.form

import android.view.View
import android.widget.ImageView
import com.google.gson.JsonObject
import com.qualedex.aquila.R
import com.qualedex.aquila.controller.FormScreenTest
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.form.ScaleFields.field
import com.qualedex.aquila.controller.form.ScaleFields.form
import com.qualedex.aquila.controller.form.ScaleFields.scale
import com.qualedex.aquila.controller.review.ReviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The scale field types on the form screen, each on an anytime form of its family that the
 * stand-in serves: no answer leaves Next disabled (every field must be answered), a touch on the
 * scale or a tap on a face or picture answers it, and the review page shows each answer in its row.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ScaleFieldsTest : FormScreenTest() {
    private val scaleTexts = arrayOf("FieldScaleTitle" to "Mark your pain", "FieldScaleMinValue" to "None", "FieldScaleMaxValue" to "Worst")

    @Before
    fun scaleForms() {
        server.stop()
        server = ScaleFields.startServer(
            form("VAS", "Visual Scales",
                field("VAS", 6, "FieldLabel" to "Pain line", *scaleTexts, scale = scale(0, 100)),
                field("VASBOX", 7, "FieldLabel" to "Pain box", *scaleTexts, scale = scale(0, 100)),
                field("VASBOXU", 13, "FieldLabel" to "Pain box 2", *scaleTexts, scale = scale(0, 100)),
                field("EQ5D", 17, "FieldLabel" to "Health today", "PhoneInstructions" to "Mark how good your health is today",
                    "PhoneQuestion" to "Your health today", "FieldScaleMinValue" to "Worst health", "FieldScaleMaxValue" to "Best health",
                    scale = scale(0, 100, "orientation" to "Vertical")).apply { addProperty("requires_landscape", true) }),
            form("NRS", "Number Scales",
                field("NRS", 5, "FieldLabel" to "Itch", "FieldScaleTitle" to "Rate the itch", scale = scale(0, 10)),
                field("NRS5", 5, "FieldLabel" to "Mood", "FieldScaleTitle" to "Rate your mood", "FieldScaleLabelOne" to "Awful", "FieldScaleLabelTwo" to "Poor",
                    "FieldScaleLabelThree" to "Fair", "FieldScaleLabelFour" to "Good", "FieldScaleLabelFive" to "Great", scale = scale(0, 10)),
                field("FOURPT", 22, "FieldLabel" to "Cough", "FieldScaleLabelOne" to "None", "FieldScaleLabelTwo" to "Mild", "FieldScaleLabelThree" to "Moderate",
                    "FieldScaleLabelFour" to "Severe", scale = scale(0, 3, "display" to "WholeNumbers", "bar_style" to "LineAll"))),
            form("FACES", "Faces",
                field("THREE", 19, "FieldLabel" to "Three faces", "FieldScaleLabelOne" to "Sad", "FieldScaleLabelTwo" to "So-so", "FieldScaleLabelThree" to "Happy"),
                field("FOUR", 20, "FieldLabel" to "Four faces", "FieldScaleLabelOne" to "Bad", "FieldScaleLabelTwo" to "Poor", "FieldScaleLabelThree" to "Fine", "FieldScaleLabelFour" to "Good"),
                field("FIVE", 21, "FieldLabel" to "Five faces", "FieldScaleLabelOne" to "Awful", "FieldScaleLabelTwo" to "Bad", "FieldScaleLabelThree" to "Fair",
                    "FieldScaleLabelFour" to "Good", "FieldScaleLabelFive" to "Great"),
                field("WONG", 8, "FieldLabel" to "Wong-Baker"),
                field("FPS", 24, "FieldLabel" to "Faces pain").apply { add("image_scale", JsonObject()) }),
            form("STOOL", "Stool Scales",
                field("BRISTOL", 4, "FieldLabel" to "Bristol"),
                field("BSS7", 23, "FieldLabel" to "BSS7", "FieldBSS7DescriptionLabelOne" to "Hard", "FieldBSS7DescriptionLabelTwo" to "Lumpy")))
    }

    /** Opens the form and answers each field in turn with answer(root, field number), checking Next is refused before. */
    private fun fill(name: String, fields: Int, answer: (View, Int) -> Unit): List<View> {
        val activity = FormScreens.openForm(FormScreens.home().get(), name).get()
        val root = activity.window.decorView
        val next = root.findViewById<View>(R.id.formForwardButton)
        for (i in 1..fields) {
            FormScreens.idle(2500)
            assertFalse("$name field $i takes Next with no answer", next.isEnabled)
            answer(root, i)
            assertTrue("$name field $i answered", next.isEnabled)
            press(root, R.id.formForwardButton)
        }
        FormScreens.idleUntil("the review") { activity.supportFragmentManager.fragments.last() is ReviewFragment }
        return ScaleFields.reviewRows(activity.supportFragmentManager.fragments.last().requireView())
    }

    // VAS, VAS box (and its updated form) and the EQ-5D scale: a touch along the line picks a
    // value; the EQ-5D field first shows its phone instructions, then its upright scale.
    @Test
    fun visualAnalogueScalesTakeATouchedValueAndTheReviewShowsIt() {
        val picked = ArrayList<Double?>()
        val rows = fill("Visual Scales", 4) { root, i ->
            if (i == 4) assertTrue(FormScreens.texts(root).contains("Your health today"))
            picked += ScaleFields.touchScale(root, 0.2f * i).scaleValue
            if (i == 4) assertEquals("${picked.last()!!.toInt()}", root.findViewById<android.widget.TextView>(R.id.subject_response).text.toString())
        }
        assertEquals(listOf(20.0, 40.0, 60.0, 80.0), picked)
        assertEquals(picked, rows.map { ScaleFields.scaleValue(it) })
    }

    // NRS (plain and with five labels) and the four-point scale: a touch picks the nearest point.
    @Test
    fun numericRatingScalesTakeATouchedPointAndTheReviewShowsIt() {
        val picked = ArrayList<Double?>()
        val rows = fill("Number Scales", 3) { root, _ -> picked += ScaleFields.touchScale(root, 0.7f).scaleValue }
        assertTrue(picked.toString(), picked.all { it != null && it > 0.0 })
        assertEquals(picked, rows.map { ScaleFields.scaleValue(it) })
        assertTrue(FormScreens.texts(rows[1]).containsAll(listOf("Awful", "Great")))
    }

    // Three, four and five faces, Wong-Baker and the faces pain scale: a tap on a face answers;
    // the review row shows that face selected.
    @Test
    fun facesTakeATappedFaceAndTheReviewShowsIt() {
        val rows = fill("Faces", 5) { root, _ -> ScaleFields.tapOption(root, 2) }
        assertEquals(listOf(2, 2, 2, 2, 2), rows.map { ScaleFields.selectedOption(it) })
        assertTrue(FormScreens.texts(rows[0]).containsAll(listOf("Sad", "So-so", "Happy")))
    }

    // Bristol and BSS7: each type's picture keeps a height, a tap on a stool type answers; the
    // review row names that type.
    @Test
    fun stoolScalesTakeATappedTypeAndTheReviewNamesIt() {
        val rows = fill("Stool Scales", 2) { root, _ ->
            val pictures = FormScreens.find(root, ImageView::class.java).filter { (it.id == R.id.option_icon || it.id == R.id.optionImage) && it.isShown }
            assertTrue(pictures.map { it.layoutParams.height }.toString(), pictures.size == 7 && pictures.all { it.layoutParams.height > 0 })
            ScaleFields.tapOption(root, 2)
        }
        assertTrue(FormScreens.texts(rows[0]).toString(), FormScreens.texts(rows[0]).containsAll(listOf("Type 2", "Lumpy and sausage-like")))
        assertTrue(FormScreens.texts(rows[1]).toString(), FormScreens.texts(rows[1]).containsAll(listOf("Lumpy and sausage-like", "Lumpy")))
    }
}
