/*
 * Describes where an item's data comes from: a single field, a whole form, or a composite known
 * only by its folder path.
 */
package form.field

import app.model.FieldType
import com.qualedex.mitosis.utilities.MDDateTime
import java.util.Calendar

/**
 * Because this class is sealed, a when over it must cover FieldSource, FormSource and CompositeSource.
 */
sealed class ItemSource {

    /**
     * uniqueRaveIdentifier defaults to an empty string rather than null, scheduleOrdinal defaults
     * to null and missedBySubject defaults to false.
     */
    data class FieldSource(
        val oid: String, val fieldId: Int, val folderPath: String, val responseAlt: String?, val fieldTypeValue: FieldType, val dataFormatText: String, val completedAt: MDDateTime?,
        val uniqueRaveIdentifier: String? = "",val scheduleOrdinal:Int? = null, val missedBySubject: Boolean = false
    ) : ItemSource()

    /**
     * Equality covers every listed value, including locked.
     */
    data class FormSource(
        val oid: String,
        val formId: Int,
        val folderPath: String,
        val completedAt: MDDateTime?,
        val closeAt: Calendar?,
        val formAssignmentId: Int,
        val isAnytimeForm: Boolean,
        val uniqueRaveIdentifier: String?,
        val scheduleOrdinal: Int?,
        val locked: Boolean
    ) : ItemSource()

    data class CompositeSource(
        val folderPath: String
    ) : ItemSource()
}
