/*
 * A scale field whose answer is checked against even values from 0 to 10, with a neutral flag
 * fixed at construction; every other argument goes unchanged to AbstractField.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

// Scale field with options from 0 to 10 in steps of two and a flag for a neutral position.
class NeutralScaleField : AbstractField {
    /**
     * Readable from outside but set only by the constructor; nothing in this class reads it.
     */
    var neutralEnabled: Boolean
        private set

    constructor(
        fieldLocation: Int,
        routeType: Int,
        interviewId: Int,
        activeFlag: Boolean,
        revisionFlag: Boolean,
        requirementFlag: Boolean?,
        fieldType: FieldType,
        dataFormat: String,
        helpText: String?,
        visitNumber: Int,
        fieldOID: String,
        header: String,
        label: String,
        storedText: String?,
        responseProblem: ResponseType,
        optional: Boolean,
        auditInfo: MDDateTime?,
        skipped: Boolean,
        defaultSelected: Boolean,
        locked: Boolean,
        editable: Boolean,
        flagged: Boolean,
        fieldVersion: String,
        neutralEnabled: Boolean,
        responseValue: String?
    ) : super(
        fieldLocation,
        routeType,
        interviewId,
        activeFlag,
        revisionFlag,
        requirementFlag,
        fieldType,
        dataFormat,
        helpText,
        visitNumber,
        fieldOID,
        header,
        label,
        storedText,
        responseProblem,
        optional,
        auditInfo,
        skipped,
        defaultSelected,
        locked,
        editable,
        flagged,
        fieldVersion,
        responseValue) {
        // Runs after the AbstractField constructor and init have finished, so while the parent's
        // setters run the flag still holds the JVM default false.
        this.neutralEnabled = neutralEnabled
    }

    /**
     * Because only negative values count as missing, 0 is a valid answer here; 4 gives None and 5
     * gives FatalResponseOutOfRange.
     */
    override val options: List<Int>
        get() = listOf(0, 2, 4, 6, 8, 10)
}
