package form.field

import app.model.FieldType
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar

/**
 * Because this class is sealed, a when over it must cover Field, Form and CompositeSource.
 */
sealed class ItemSource {

    /**
     * Unless given, uniqueRaveIdentifier is "" rather than null, scheduleOrdinal is null, and
     * missedBySubject is false.
     */
    data class Field(
        val oid: String, val fieldId: Int, val folderPath: String, val response: String?, val fieldType: FieldType, val dataFormat: String, val formCompletedAt: MDDateTime?,
        val uniqueRaveIdentifier: String? = "",val scheduleOrdinal:Int? = null, val missedBySubject: Boolean = false
    ) : ItemSource()

    data class Form(
        val oid: String,
        val formId: Int,
        val folderPath: String,
        val formCompletedAt: MDDateTime?,
        val formCloseAt: Calendar?,
        val formAssignmentId: Int,
        val isAnytimeForm: Boolean,
        val uniqueRaveIdentifier: String?,
        val scheduleOrdinal: Int?,
        val missedBySubject: Boolean
    ) : ItemSource()

    data class CompositeSource(
        val folderPath: String
    ) : ItemSource()
}
