/*
 * A choice field whose accepted answers are the integers 1 to 4, with four label strings that the
 * init block gathers, in constructor order, into one list. It matches the five-label field except
 * for the label count and the option range.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

class FourLabelField(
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
    private var labelOne: String,
    private var labelTwo: String,
    private var labelThree: String,
    private var labelFour: String,
    locked: Boolean,
    editable: Boolean,
    flagged: Boolean,
    fieldVersion: String,
    responseValue: String?
        ): AbstractField(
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
        responseValue
    ) {
        /**
         * Set by initLocalizedLabels during this class's init; any read before then, such as from
         * the AbstractField init, throws UninitializedPropertyAccessException.
         */
        lateinit var localizedLabels: ArrayList<String>

        val labelList: List<String>
            get() = localizedLabels

        init {
            initLocalizedLabels()
        }

        /**
         * With this range, setResponseAsInt(5) gives FatalResponseOutOfRange, and storedValue for
         * the stored text "5" is "" even though the text itself is kept.
         */
        override val options: List<Int>
            get() = listOf(1, 2, 3, 4)

        private fun initLocalizedLabels() {
            localizedLabels = arrayListOf(labelOne, labelTwo, labelThree, labelFour)
        }
    }
