/*
 * Models one option of a multi-select group. The item holds its own selection as a "1" or "0"
 * response text and reports to the FieldGroup given through setParentGroup. setSelected and
 * setSkipped change the item and then have the parent recompute its encoded answer or flags, while
 * markMissing clears the item and resets the parent. Without a parent these calls affect only the
 * item.
 */
package form.field

import app.model.FieldType
import app.model.ResponseType
import app.model.SelectOptionAction
import com.qualedex.mitosis.utilities.MDDateTime

class FieldItem(id: Int, fieldTemplateId: Int, formId: Int,
                required: Boolean, enabled: Boolean, valueOverride: Boolean?, fieldType: FieldType, dataFormat: String,
                helpText: String?, width: Int, fieldOID: String, header: String, label: String, storedText: String?, optional: Boolean,
                visible: Boolean, answerable: Boolean, auditTrail: MDDateTime?, displayed: Boolean, editable: Boolean, changed: Boolean,
                fieldVersion: String, multiselectDisplayOption: SelectOptionAction, responseValue: String?) :
        BaseField(id, fieldTemplateId, formId, required, enabled, valueOverride, fieldType, dataFormat, helpText, width, fieldOID,
                header, label, displayed, editable, changed, fieldVersion) {

    private var storedText: String? = null
    private var originalValue: String? = null

    private var responseRequired: Boolean = false
    private var skipped: Boolean = false
    private var answerable: Boolean = false
    private var responseMeta: MDDateTime? = null


    /**
     * Null until FieldGroup.loadItems links it; every use below checks for null, so an unlinked
     * item still works on its own.
     */
    private var parentGroup: FieldGroup? = null

    private var responseProblemType: ResponseType = FieldItem.DEFAULT_PROBLEM

    /**
     * The JVM name stops this getter from clashing with the explicit getMultiselectDisplayOption
     * function below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("multiselectDisplayOptionValue")
    val multiselectDisplayOption: SelectOptionAction

    /**
     * Runs after the property initializers above, so they cannot undo it. A null stored text
     * becomes "0", meaning not selected, and setDisabled stores the visible argument as skipped,
     * which isSkipped and storedValue read.
     */
    init {
        setStoredText(storedText ?: "0")
        setResponseValue(responseValue)
        setOptional(optional)
        setDisabled(visible)
        setAnswerable(answerable)
        setAuditTrail(auditTrail)
        this.multiselectDisplayOption= multiselectDisplayOption
    }

    override fun setResponseValue(responseValue: String?) {
        originalValue=responseValue
    }

    override fun setStoredText(storedText: String?) {
       this.storedText=storedText
    }

    override fun setProblemType(problemType: ResponseType) {
     this.responseProblemType=problemType
    }

    override fun setOptional(optional: Boolean) {
     this.responseRequired=optional
    }

    override fun setAuditTrail(auditTrail: MDDateTime?) {
       this.responseMeta=auditTrail
    }

    override fun setDisabled(disabled: Boolean) {
        skipped =disabled
    }

    /**
     * After the base change, the parent rebuilds visibleItems and its cached flags.
     */
    override fun setSkipped(skipped: Boolean) {
        super.setSkipped(skipped)
        this.parentGroup?.refreshAnswerState()
    }

    fun getMultiselectDisplayOption(): SelectOptionAction {
        return multiselectDisplayOption
    }

    /**
     * Resets the base state to missing with response "0". The parent then clears its text,
     * recomputes its problem type, clears audit info on its visible items and refreshes its flags.
     */
    override fun markMissing() {
        super.clear()
        super.resetToDefault()
        super.setEditCheckApplied(false)
        super.setProblemResponse("0",ResponseType.FatalResponseMissing)
        super.reset()
        if (this.parentGroup != null) {
            parentGroup!!.resetValue()
            parentGroup!!.updateResponseProblem()
            parentGroup!!.setAuditInfo(null)
            parentGroup!!.refreshAnswerState()
        }
    }

    /**
     * Null or any text other than "1" counts as not selected.
     */
    fun isSelected(): Boolean {
        val `val` = responseText
        return `val` == "1"
    }


    // Empty when the item is not shown, otherwise its selection flag
    override val storedValue: String
        get() =  if (skipped) {
                // FieldGroup encodes with isSelected directly rather than with this value, so an
                // item whose skipped flag is false still adds a character there.
                if (isSelected()) { "1"} else { "0"}} else {""}




    override val value: String? get() {
        return originalValue
    }

    override val isDefaultSelected: Boolean
        get() = answerable

    override val responseText: String? get() {
        return storedText
    }

    /**
     * Reports None for every item, whatever setProblemType stored.
     */
    override val responseProblem: ResponseType
        get() = DEFAULT_PROBLEM

    override val isMandatory: Boolean
        get() = responseRequired

    override val isSkipped: Boolean
        get() = skipped

    override val auditInfo: MDDateTime?
        get() = responseMeta

    protected fun setAnswerable(answerable: Boolean) {
        this.answerable = answerable
    }

    fun setParentGroup(parentGroup: FieldGroup) {
        this.parentGroup = parentGroup
    }

    /**
     * Writes "1" or "0", then the parent re-encodes all its items and recomputes its problem type
     * and flags.
     */
    fun setSelected(selected: Boolean) {

        setResponseText (if (selected)  "1" else{"0"})
        parentGroup?.updateFromItems()


    }

    companion object {
        /**
         * Used both as the initial responseProblemType and as the fixed responseProblem.
         */
        private val DEFAULT_PROBLEM = ResponseType.None
    }

}
