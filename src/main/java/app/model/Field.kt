/*
 * Room entity holding one form field's response, skip state and visibility as a row of the fields
 * table.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.qualedex.mitosis.utilities.MDDateTime

@Entity(tableName = "fields")
data class Field(
    @PrimaryKey
    val id: Int,
    val fieldTemplateId: Int,
    val formId: Int,
    val response: String?,
    val responseProblem: ResponseType = ResponseType.None,
    val skippedBySubject: Boolean,
    val subjectEnteredAt: MDDateTime? = null,
    val visible: Boolean,
    val xfbEvaluatedVisibility: Boolean?,
    val isEditCheckApplied: Boolean = false,
    val fieldLastResponse: String?
)
