/*
 * Extension functions on org.json JSONObject and JSONArray that read typed values by key or index
 * and fall back to a caller-supplied default instead of throwing. Each public require or opt
 * function delegates to a private read helper, passing isRequired as true or false, and that flag
 * is carried into any MissingKeyError or TypeMismatchError the helper records. Errors are added to
 * the optional CheckExceptionList; when that list is null, failures are dropped but the default is
 * still returned. getDoubleOrNull and getStringOrNull record nothing and return null on failure.
 */
package app.forms

import app.form.content.CheckExceptionList
import app.form.content.MissingKeyError
import app.form.content.TypeMismatchError
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun JSONObject.requireBoolean(key: String, defaultValue: Boolean, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): Boolean {
    return readBoolean(this, key, defaultValue, checkExceptionList, true, exceptionExtras)
}

/** Accepts "0", "1", "true" and "false"; anything else is reported as a type mismatch. */
private fun readBoolean(json: JSONObject, key: String, defaultValue: Boolean, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): Boolean {
    try {
        // getString throws JSONException when the key is absent, which lands in the missing-key
        // branch below.
        val s = json.getString(key)
        // "1" gives true and "0" gives false; "true" and "false" match case-sensitively, so "TRUE"
        // reaches the else branch.
        when(s) {
            "0", "1" -> return s == "1"
            "true"  -> return java.lang.Boolean.parseBoolean(s)
            "false" -> return java.lang.Boolean.parseBoolean(s)
            else -> {
                // After the mismatch is recorded, control falls out of the try and returns
                // defaultValue.
                checkExceptionList?.addException(TypeMismatchError("Parameter $key should have a boolean value", isRequired, exceptionExtras))
            }
        }
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON", isRequired, exceptionExtras))
    } catch (e: NullPointerException) {
        checkExceptionList?.addException(TypeMismatchError("Parameter $key should have a boolean value", isRequired, exceptionExtras))
    }
    // Reached after any recorded error, so a bad or absent value always yields defaultValue.
    return defaultValue
}

fun JSONObject.requireDouble(key: String, defaultValue: Double, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): Double {
    return readDouble(this, key, defaultValue, checkExceptionList, true, exceptionExtras)
}

private fun readDouble(json: JSONObject, key: String, defaultValue: Double, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): Double {
    try {
        val s = json.getString(key)
        return s.toDouble()
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON", isRequired, exceptionExtras))
    } catch (e: NumberFormatException) {
        checkExceptionList?.addException(TypeMismatchError("Parameter $key should have a double value", isRequired, exceptionExtras))
    }
    return defaultValue
}

fun JSONObject.requireInt(key: String, defaultValue: Int, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): Int {
    return readInt(this, key, defaultValue, checkExceptionList, true, exceptionExtras)
}

private fun readInt(json: JSONObject, key: String, defaultValue: Int, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): Int {
    try {
        val s = json.getString(key)
        // toInt rejects "12.0" and values outside the Int range such as "3000000000"; both are
        // recorded as type mismatches and return defaultValue.
        return s.toInt()
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON", isRequired, exceptionExtras))
    } catch (e: NumberFormatException) {
        checkExceptionList?.addException(TypeMismatchError("Parameter $key should have a int value", isRequired, exceptionExtras))
    }
    return defaultValue
}

/** Try to get a date in JSON */
fun JSONObject.optDate(key: String, format: String?, locale: Locale = Locale.US, date: Date? = null, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): Date? {
    // The date argument is the fallback for a missing or unparsable value, and isRequired is
    // always false here.
    return readDate(this, key, format, locale, date, checkExceptionList, false,  exceptionExtras)
}

private fun readDate(json: JSONObject, key: String, dateFormat: String?, locale: Locale, date: Date?, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): Date? {
    // org.json's optString returns an empty string for an absent key, so a missing key fails the
    // blank check and reaches the missing-key record at the end.
    val incomingDate: String? = json.optString(key)
    if (incomingDate != null && !incomingDate.isBlank()) {
        // A value that is present but has no format returns null rather than the fallback date,
        // and is recorded as a missing key.
        if (dateFormat == null) {
            checkExceptionList?.addException(MissingKeyError("Date format missing for key $key in JSON", isRequired, exceptionExtras))
            return null
        }
        try {
            // Each call builds its own formatter, so no SimpleDateFormat instance is shared
            // between calls.
            val dateFormatter = SimpleDateFormat(dateFormat, locale)
            // A value whose pattern has no zone field is read as UTC, not as the JVM's local time.
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            // DateFormat.parse(String) reads from the start of the text and need not consume all
            // of it, so trailing characters after a match are ignored.
            return dateFormatter.parse(incomingDate)
        } catch (e: ParseException) {
            checkExceptionList?.addException(TypeMismatchError("Parameter $key should have a parsable date with format $dateFormat", isRequired, exceptionExtras))
            return date
        }
    }
    // Covers an absent key and a whitespace-only value alike.
    checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON", isRequired, exceptionExtras))
    return date
}

fun JSONObject.requireJSONArray(key: String, defaultValue: JSONArray = JSONArray(), checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): JSONArray {
    return readJSONArray(this, key, defaultValue, checkExceptionList, true, exceptionExtras)
}

private fun readJSONArray(json: JSONObject, key: String, defaultValue: JSONArray, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): JSONArray {
    try {
        // getJSONArray throws both when the key is absent and when its value is not an array, and
        // both cases are recorded as a missing key.
        return json.getJSONArray(key)
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON Object", isRequired, exceptionExtras))
    }
    // Kotlin evaluates the default argument on each call, so each caller that omits it gets a
    // fresh empty JSONArray.
    return defaultValue
}

fun JSONArray.requireJSONObjectAt(index: Int, defaultValue: JSONObject = JSONObject(), checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): JSONObject {
    return readJSONObjectAt(this, index, defaultValue, checkExceptionList, true, exceptionExtras)
}

private fun readJSONObjectAt(json: JSONArray, index: Int, defaultValue: JSONObject, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): JSONObject {
    try {
        // An index outside the array, or an element that is not an object, throws JSONException
        // and is recorded as a missing index.
        return json.getJSONObject(index)
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Index $index missing in JSON Array", isRequired, exceptionExtras))
    }
    return defaultValue
}

fun JSONObject.requireJSONObject(key: String, defaultValue: JSONObject = JSONObject(), checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): JSONObject {
    return readJSONObject(this, key, defaultValue, checkExceptionList,true, exceptionExtras)
}

private fun readJSONObject(json: JSONObject, key: String, defaultValue: JSONObject, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): JSONObject {
    try {
        // A key whose value is not an object is reported the same way as an absent key.
        return json.getJSONObject(key)
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON Object", isRequired, exceptionExtras))
    }
    return defaultValue
}

fun JSONObject.getDoubleOrNull(key: String): Double? {
    return readDoubleOrNull(this, key)
}

/**
 * Same parsing as readDouble, but with no error list: an absent key and a non-numeric value both
 * return null.
 */
private fun readDoubleOrNull(json: JSONObject, key: String): Double? {
    try {
        val s = json.getString(key)
        return s.toDouble()
    } catch (e: JSONException) {
        // ignore
    } catch (e: NumberFormatException) {
        // ignore
    }
    return null
}

fun JSONObject.getStringOrNull(key: String): String? {
    return readStringOrNull(this, key)
}

/**
 * Returns null only when getString throws; an empty string is returned as is, unlike
 * readNonEmptyString.
 */
private fun readStringOrNull(json: JSONObject, key: String): String? {
    try {
        return json.getString(key)
    } catch (e: JSONException) {
        // ignore
    }
    return null
}

fun JSONObject.requireString(key: String, defaultValue: String, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): String {
    return readNonEmptyString(this, key, defaultValue, checkExceptionList, true, exceptionExtras)
}

private fun readNonEmptyString(json: JSONObject, key: String, defaultValue: String, checkExceptionList: CheckExceptionList?, isRequired: Boolean, exceptionExtras: Map<*, *>): String {
    try {
        val s = json.getString(key)
        // An empty value is routed into the missing-key catch, so "" counts as absent, while " "
        // passes and is returned.
        if (s.isEmpty()) {
            throw JSONException("Empty String for key $key in JSON")
        }
        return s
    } catch (e: JSONException) {
        checkExceptionList?.addException(MissingKeyError("Parameter $key missing in JSON", isRequired, exceptionExtras))
    }
    return defaultValue
}

/**
 * Uses the same parsing as requireBoolean, with isRequired false on any recorded error.
 */
fun JSONObject.optBoolean(key: String, defaultValue: Boolean, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): Boolean {
    return readBoolean(this, key, defaultValue, checkExceptionList, false, exceptionExtras)
}

/**
 * Unlike requireDouble, exceptionExtras defaults to an empty map here.
 */
fun JSONObject.optDouble(key: String, defaultValue: Double, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): Double {
    return readDouble(this, key, defaultValue, checkExceptionList, false, exceptionExtras)
}

fun JSONObject.optInt(key: String, defaultValue: Int, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): Int {
    return readInt(this, key, defaultValue, checkExceptionList, false, exceptionExtras)
}

fun JSONObject.optJSONArray(key: String, defaultValue: JSONArray = JSONArray(), checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): JSONArray {
    return readJSONArray(this, key, defaultValue, checkExceptionList, false, exceptionExtras)
}

fun JSONArray.optJSONObjectAt(index: Int, defaultValue: JSONObject = JSONObject(), checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): JSONObject {
    return readJSONObjectAt(this, index, defaultValue, checkExceptionList, false, exceptionExtras)
}

fun JSONObject.optJSONObject(key: String, defaultValue: JSONObject = JSONObject(), checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *> = emptyMap<Any?, Any?>()): JSONObject {
    return readJSONObject(this, key, defaultValue, checkExceptionList, false, exceptionExtras)
}

/**
 * This overload takes more parameters than org.json's member optString(key, fallback), so calls
 * with only those two arguments still reach the library method.
 */
fun JSONObject.optString(key: String, defaultValue: String, checkExceptionList: CheckExceptionList?, exceptionExtras: Map<*, *>): String {
    return readNonEmptyString(this, key, defaultValue, checkExceptionList, false, exceptionExtras)
}
