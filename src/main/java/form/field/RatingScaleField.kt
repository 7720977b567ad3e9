/*
 * Seven-point rating field that passes every constructor argument straight to AbstractField and
 * only supplies its answer options.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import com.qualedex.mitosis.utilities.MDDateTime

class RatingScaleField(
    id: Int, orderOverride: Int, fieldIndex: Int,
    mdDateTime: Boolean, active: Boolean, labels: Boolean?, fieldType: FieldType, dataFormat: String, questionText: String?, text: Int,
    fieldOID: String, header: String, label: String,
    orderNumber: String?, responseProblem: ResponseType, answerText: Boolean,

    catalogVersion: MDDateTime?, mediaTitle: Boolean, mediaDescription: Boolean, mediaContent: Boolean,
    precision: Boolean, pdfState: Boolean,

    fieldVersion: String, tag: String?
) : AbstractField(
    id, orderOverride, fieldIndex, mdDateTime, active, labels, fieldType, dataFormat, questionText, text, fieldOID, header, label,
    orderNumber, responseProblem, answerText,
    catalogVersion, mediaTitle, mediaDescription, mediaContent, precision, pdfState,
    fieldVersion, tag
) {

    /**
     * The options are the integers 1 through 7 in ascending order. listOf builds a fresh read-only
     * list on every read, so changing the scale means editing this literal.
     */
    override val options: List<Int>
        get() = listOf(1, 2, 3, 4, 5, 6, 7)
}
