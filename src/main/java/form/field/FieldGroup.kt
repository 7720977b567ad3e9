/*
 * Models a multi-select question as a group of FieldItem children, each adding one on/off flag to
 * the group's answer. loadItems builds the children through the repositories, links each one back
 * to this group and collects the edit checks for the group and its items. updateFromItems then
 * encodes the children's selections into the response text, sets the problem type and recomputes
 * the cached flags. Children call back into the group when their selection, skip state or missing
 * state changes, and the group pushes skip, edit-check and audit changes down to them.
 */
package form.field

import app.model.EditCheck
import app.model.Field
import app.model.FieldType
import app.model.ResponseType
import app.repository.CompositeFieldFactory
import app.repository.EditCheckRepository
import app.repository.MultiSelectOptionGroupRelationRepository
import com.qualedex.mitosis.utilities.MDDateTime

class FieldGroup(id: Int, fieldTemplateId: Int, formId: Int, required: Boolean, enabled: Boolean, valueOverride: Boolean?,
                 fieldType: FieldType, dataFormat: String, helpText: String?, width: Int, fieldOID: String,
                 header: String, label: String, storedText: String?, responseProblem: ResponseType, optional: Boolean, auditTrail: MDDateTime?,
                 visible: Boolean, editable: Boolean, changed: Boolean, fieldVersion: String, responseValue: String?) :
        BaseField(id, fieldTemplateId, formId, required, enabled, valueOverride, fieldType, dataFormat, helpText, width, fieldOID, header, label,
                visible, editable, changed, fieldVersion) {

    private var groupText: String? = null
    private var originalValue: String? = null
    private var responseRequired: Boolean = false
    private var responseMeta: MDDateTime? = null

    /**
     * Set in init from the constructor's responseProblem, so this default holds only until the
     * constructor finishes.
     */
    private var responseProblemType: ResponseType = ResponseType.FatalResponseMissing

    /**
     * Filled by loadItems and empty until it runs, so until then storedValue is an empty string
     * and updateResponseProblem finds nothing selected.
     */
    var items: List<FieldItem> = emptyList()
        private set

    /**
     * The items whose isSkipped is true, rebuilt in loadItems, resetToDefault and
     * refreshAnswerState.
     */
    var visibleItems: List<FieldItem> = emptyList()
        private set

    /**
     * Edit checks of the group and all its items with duplicates removed; it is copied from a
     * HashSet, so no particular order is guaranteed.
     */
    var options: List<EditCheck> = emptyList()
        private set

    /**
     * This runs while items is still empty, so it starts false; refreshAnswerState later
     * recomputes it as whether any item is resolved.
     */
    private var defaultSelected: Boolean = hasAnswers()

    /**
     * Backs isSkipped; starts false and is set through setDisabled, which refreshAnswerState calls
     * with whether visibleItems has any entry.
     */
    private var hasVisibleItems: Boolean = visibleItems.isNotEmpty()

    private var hasOptions: Boolean = options.isNotEmpty()

    /**
     * Runs after the property initializers above, so the constructor values stored here are not
     * replaced by those initial nulls and defaults.
     */
    init {
                this.groupText = storedText
                this.originalValue=responseValue
                responseProblemType =responseProblem
                responseRequired=optional
                responseMeta=auditTrail
    }

    /**
     * Every child is reset first, so the visibleItems filter sees the children's state after the
     * reset; the base field is reset last.
     */
    override fun resetToDefault() {
        for (item in items) {
            item.resetToDefault()
        }
        visibleItems = items.filter { item -> item.isSkipped  }
        super.resetToDefault()
    }

    override val isDefaultSelected: Boolean
        get() = defaultSelected

    override val responseProblem: ResponseType
        get() = responseProblemType

    /**
     * Example: three items with only the second selected encode as "010". Unlike
     * FieldItem.storedValue, each item gives one character whether or not it is shown.
     */
    override val storedValue: String
        get() = ItemCodec.encodeAnswers(items)

    override val isMandatory: Boolean
        get() = responseRequired

    /**
     * True when, at the last refreshAnswerState or setDisabled call, at least one child's
     * isSkipped was true.
     */
    override val isSkipped: Boolean
        get() = hasVisibleItems

    override val auditInfo: MDDateTime?
        get() = responseMeta


    companion object ItemCodec {

        // One flag per option ("1" when its value is "1"); null when no option is set
        fun encodeOptions(options: List<Field>): String? {
            val buffer = StringBuffer()
            var hasSelected = false

            for (item in options) {
                var flag = "0"
                if (item.response == "1") {
                    flag = "1"
                    hasSelected = true
                }

                buffer.append(flag)
            }
            // Example: responses "0", "1", null build "010", which is returned; responses "0", "0"
            // build "00" but return null, and an empty list also returns null.
            if (hasSelected) {
                return buffer.toString()
            }
            return null
        }

        // One flag per item: "1" when selected, else "0"
        fun encodeAnswers(options: List<FieldItem>): String {
            val storedVal = StringBuffer()

            // An empty list gives an empty string, not null.
            for (item in options) {
                storedVal.append(if (item.isSelected()) "1" else "0")
            }
            return storedVal.toString()
        }
    }

    /**
     * Returns at the first resolved child; false when there are no children.
     */
    private fun hasAnswers(): Boolean {
        for(item in items){
            if(item.isResolved){
                return true
            }
        }
        return false
    }

    /**
     * These setters store values in this class's own fields, and value, responseText,
     * responseProblem, isMandatory and auditInfo read them back from there.
     */
    override fun setResponseValue(responseValue: String?) {
      this.originalValue=responseValue
    }

    override fun setStoredText(storedText: String?) {
       this.groupText=storedText
    }

    override fun setProblemType(problemType: ResponseType) {
      this.responseProblemType= problemType
    }

    override fun setOptional(optional: Boolean) {
       this.responseRequired=optional
    }

    override fun setAuditTrail(auditTrail: MDDateTime?) {
        responseMeta=auditTrail
    }

    /**
     * Drives isSkipped directly; the next refreshAnswerState overwrites the value from
     * visibleItems.
     */
    override fun setDisabled(disabled: Boolean) {
     this.hasVisibleItems=disabled
    }

    override fun setSkippedBySubject(skipped: Boolean) {
        for(item in items){
            item.setSkippedBySubject(skipped)
        }
        super.setSkippedBySubject(skipped)
    }

    override fun setEditCheckApplied(editable: Boolean) {
        for(item in items){
            item.setEditCheckApplied(editable)
        }
        super.setEditCheckApplied(editable)
    }

    /**
     * Only children in visibleItems receive the audit info. FieldItem.markMissing passes null here
     * to clear it.
     */
    override fun setAuditInfo(auditInfo: MDDateTime?) {
        for(item in visibleItems){
            item.setAuditInfo(auditInfo)
        }
        super.setAuditInfo(auditInfo)
    }

    /**
     * Called by a child's markMissing. It uses the base markMissing because this class's override
     * calls markMissing on every child, which would call back here without end.
     */
    fun resetValue() {
        this.groupText = null
        super.markMissing()
    }

    /**
     * Each child's markMissing calls back into resetValue, updateResponseProblem,
     * setAuditInfo(null) and refreshAnswerState, so with n children those steps run n times before
     * the group's own base reset.
     */
    override fun markMissing() {
        for(item in items){
            item.markMissing()
        }
        super.markMissing()
        this.groupText=null
    }

    /**
     * Fills items, visibleItems and options and sets the response text. A second call replaces the
     * children and options instead of adding to them.
     */
    fun loadItems(locale: String) {
        val groupRepo = MultiSelectOptionGroupRelationRepository.create()
        val conditionsRepo = EditCheckRepository.create()

        val factory = CompositeFieldFactory.create()
        // The width value is passed as the group id for the relation lookup.
        val items = groupRepo.findByGroupId(this.width)

        val valueSet = HashSet<EditCheck>()
        val flds = ArrayList<FieldItem>()
        for (item in items) {
            // A null result from the factory is skipped, so items can be shorter than the relation
            // list.
            val fld = factory.fieldForLocaleTag(item.optionFieldTemplateId, this.rowIndex, locale)
            if (fld != null) {
                flds.add(fld)
            }
        }
        this.items = flds
        // Links each child back so that its setSelected, setSkipped and markMissing can update
        // this group.
        for (fld in flds) {
            fld.setParentGroup(this)
        }

        visibleItems = this.items.filter { item -> item.isSkipped }
        for (item in this.items) {
            // Checks are fetched by each item's width and then by the group's own; the set drops a
            // check returned for more than one of them.
            valueSet.addAll(conditionsRepo.findChecks(item.width))
        }
        valueSet.addAll(conditionsRepo.findChecks(this.width))

        this.options = ArrayList<EditCheck>(valueSet)
        updateFromItems()
    }

    protected fun setAnyAnswered(answeredAny: Boolean) {
        defaultSelected=answeredAny
    }

    override val value: String? get() {
        return originalValue
    }

    override val responseText: String? get() {
        return groupText
    }

    /**
     * Recomputes the cached flags from the children; the setDisabled call here overwrites any
     * value that was set directly.
     */
    fun refreshAnswerState() {
        setAnyAnswered(hasAnswers())
        visibleItems = items.filter { item -> item.isSkipped }
        setDisabled(visibleItems.isNotEmpty())
        hasOptions = options.isNotEmpty()
    }


    /**
     * The response text is written first, then the problem type, then the flags. Example: with
     * selections "0" and "1" the response text becomes "01" and the problem type None.
     */
    fun updateFromItems() {
        super.setResponseText(storedValue)
        updateResponseProblem()
        refreshAnswerState()
    }

    /**
     * FatalResponseMissing when no child is selected, including when there are no children; None
     * as soon as any child is selected.
     */
    fun updateResponseProblem() {
        var type = ResponseType.FatalResponseMissing
        for (item in items) {
            if (item.isSelected()) {
                type = ResponseType.None
                break
            }
        }
        setProblem(type)

    }
}
