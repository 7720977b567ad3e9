package com.qualedex.aquila.controller.form

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import app.model.Orientation
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.qualedex.aquila.controller.FormScreens
import com.qualedex.aquila.controller.review.ReviewRow
import com.qualedex.aquila.view.ScaleView
import studyserver.StudyServer

/**
 * Forms carrying the scale field types, added to the form screens' seed as anytime forms, and
 * the way a finger answers those fields on the form screen.
 */
object ScaleFields {
    /** The stand-in serving the form screens' seed with these forms added to the study and to the subject's anytime forms. */
    fun startServer(vararg forms: JsonObject): StudyServer = FormScreens.startServer { seed ->
        for (form in forms) addAnytimeForm(seed, form)
    }

    /** Adds the form to the seed's study and, as the Pain Report is, to the subject's anytime forms. */
    fun addAnytimeForm(seed: JsonObject, form: JsonObject) {
        // The subject's forms array is read first and used as the template source at the last
        // step. The seed must already hold at least two subject forms, because the copy is taken
        // from index 1 with only its form_oid replaced.
        val subjectForms = seed.getAsJsonArray("subjects")[0].asJsonObject.getAsJsonArray("forms")
        seed.getAsJsonArray("studies")[0].asJsonObject.getAsJsonArray("forms").add(form)
        subjectForms.add(subjectForms[1].asJsonObject.deepCopy().apply { add("form_oid", form["form_oid"]) })
    }

    /** An anytime patient form whose fields must each be answered (no field skipping). */
    fun form(oid: String, name: String, vararg fields: JsonObject) = JsonObject().apply {
        addProperty("form_oid", oid)
        addProperty("anytime", true)
        addProperty("ordinal", 10)
        add("texts", texts("FormTemplateName" to name))
        // The passed field objects are changed in place, each getting a 1-based field_number
        // string and ordinal from its position, so the third field gets "3" and 3.
        add("fields", JsonArray().apply { fields.forEachIndexed { i, f -> f.addProperty("field_number", "${i + 1}"); f.addProperty("ordinal", i + 1); add(f) } })
        add("schedules", JsonArray())
    }

    /** A field of this FieldType code; its texts by FieldColumn name, with a scale template for the scale types. */
    fun field(oid: String, type: Int, vararg texts: Pair<String, String>, scale: JsonObject? = null) = JsonObject().apply {
        addProperty("field_oid", oid)
        addProperty("field_type", type)
        // A dollar sign followed by a digit is not a Kotlin template, so this value is the literal
        // two characters.
        addProperty("data_format", "$3")
        add("texts", texts(*texts))
        scale?.let { add("scale", it) }
    }

    /**
     * Holds min and max as numbers and every setting as a string property, so scale(0, 3,
     * "display" to "WholeNumbers") adds three properties.
     */
    fun scale(min: Int, max: Int, vararg settings: Pair<String, String>) = JsonObject().apply {
        addProperty("min", min)
        addProperty("max", max)
        settings.forEach { (k, v) -> addProperty(k, v) }
    }

    private fun texts(vararg texts: Pair<String, String>) = JsonObject().apply { texts.forEach { (k, v) -> addProperty(k, v) } }

    /** Puts a finger down and lifts it at this fraction along the visible scale (from its start, or from its bottom when upright). */
    fun touchScale(root: View, fraction: Float): ScaleView {
        val scale = FormScreens.find(root, ScaleView::class.java).first { it.isShown }
        val horizontal = scale.orientation != Orientation.Vertical
        // The touchable track is the length along the scale minus a margin at each end. With width
        // 500, margin 25 and fraction 0.2, the track is 450 and along is 25 + 90 = 115.
        val track = (if (horizontal) scale.width else scale.height) - 2 * scale.margin
        val along = scale.margin + track * fraction
        val x = if (horizontal) along else scale.width / 2f
        // When upright, the distance is taken up from the bottom edge, and the cross axis is
        // always the view's centre.
        val y = if (horizontal) scale.height / 2f else scale.height - along
        val now = SystemClock.uptimeMillis()
        // Down and up land on the same point, 50 ms apart with no meta state. The idle lets the
        // scale and screen take the answer before the caller reads scaleValue.
        scale.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        scale.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        FormScreens.idle(500)
        return scale
    }

    /** Taps the option (face, picture or box) that stands for this value. */
    fun tapOption(root: View, value: Int) {
        // The Int value is compared with each view's tag, so only views tagged with that boxed
        // number match. first throws if no shown, clickable view has it.
        FormScreens.find(root, View::class.java).first { it.tag == value && it.hasOnClickListeners() && it.isShown }.performClick()
        FormScreens.idle(500)
    }

    /** The review page's rows, one a field, as its list adapter makes them. */
    fun reviewRows(review: View): List<View> {
        val list = FormScreens.find(review, ListView::class.java).first()
        // Adapter position 0 is skipped. Each row is built fresh with no convertView, and rows
        // that are not ReviewRow are dropped.
        return (1 until list.adapter.count).map { list.adapter.getView(it, null, list) }.filterIsInstance<ReviewRow<*>>()
    }

    /** The value a review row's scale shows. */
    fun scaleValue(row: View): Double? = FormScreens.find(row, ScaleView::class.java).mapNotNull { it.scaleValue }.single()

    /** The tag of the option a review row shows selected. */
    fun selectedOption(row: View): Any? = FormScreens.find(row, View::class.java).single { it.isSelected && it.tag != null }.tag
}
