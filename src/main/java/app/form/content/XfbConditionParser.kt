package app.form.content

import app.conditions.result.ErrorDetails
import app.model.BranchingAction
import app.model.BranchingCondition
import app.model.BranchingConditionIdentifier
import app.model.Identifier
import app.repository.BranchingActionRepository
import app.repository.BranchingConditionIdentifierRepository
import app.repository.BranchingConditionRepository
import app.repository.ConditionResolver
import org.json.JSONObject
import app.forms.optString
import app.forms.requireInt
import app.forms.requireString
import app.conditions.ConditionParser

/**
 * Processes a composite condition consisting of multiple keys.
 * Looks up each OID in the map to get its conditionId and identifierId.
 * Inserts the composite condition and its bridges to the identifiers.
 * Returns Triple(-1, -1, null) for single-condition expressions (no composite needed).
 * Returns Triple(conditionId, -1, dictateValue) for composite expressions.
 * parsedLogicStatement : Represents the parsed condition statement.
 * mapOfConditionsWithIdentifiers : Map of condition OIDs to their condition IDs, identifier IDs and dictate values.
 * studyConfigurationVersionId : Represents the study configuration version ID.
 * formField : Receives the exceptions raised while processing.
 * uniqueControlIdentifier : Unique identifier for the UI control.
 */
fun buildCompositeCondition(
    parsedLogicStatement: Pair<String, List<String>>,
    mapOfConditionsWithIdentifiers: HashMap<String, Triple<Int, Int, Int?>>,
    studyConfigurationVersionId: Int,
    formField: CheckExceptionList?,
    uniqueControlIdentifier: String,
): Triple<Int, Int, Int?> {
    // Check if the parsedLogicStatement is a single condition
    if (isSingleCondition(parsedLogicStatement)) {
        // The -1 in the first slot tells the caller that no composite was made. It then looks up
        // the whole upper-cased expression, which is the single OID, in the map.
        return Triple<Int, Int, Int?>(-1, -1,null)
    }

    val conditionRepository = BranchingConditionRepository.FACTORY.create()

    // Every key that has an identifier overwrites this value, even with null, so the dictate value
    // of the last such key in `keys` wins.
    var dictateValue: Int? = null
    // Extract variable keys from the parsed logic statement
    val keys = parsedLogicStatement.second

    // Replace OIDs in the logic statement with condition IDs
    val parsedLogicWithConditionIds = replaceOidsWithIds(
        parsedLogicStatement,
        mapOfConditionsWithIdentifiers,
        formField
    )

    // Insert the composite condition into the database
    val compositeCondition = BranchingCondition(
        conditionId = 0,
        operator = BranchingCondition.Operator.COMPOSITE,
        rhs = parsedLogicWithConditionIds,
        downloadFromRave = false,
        studyConfigurationVersionId = studyConfigurationVersionId,
        uniqueControlIdentifier = uniqueControlIdentifier,
        executeUpon = BranchingCondition.ExecuteUpon.NONE
    ).let { base ->
        base.copy(conditionId = BranchingConditionRepository.FACTORY.create().insert(base))
    }

    // Every bridge row below points to this inserted id, and it is the value returned.
    val firstCompositeId = compositeCondition.conditionId

    // Persist the composite condition entity.
    conditionRepository.upsertCondition(compositeCondition)

    val conditionIdentifierRepository = BranchingConditionIdentifierRepository.FACTORY.create()

    // Insert bridge rows: link composite condition to each identifier
    for (key in keys) {
        // Map lookups use the upper-cased key, matching the upper-cased statement.
        val uppercaseKey = key.uppercase()
        val triple = mapOfConditionsWithIdentifiers[uppercaseKey]
        if (triple == null) {
            formField?.addException(
                ErrorDetails("Identifier not found in map for condition '$uppercaseKey'", mapOfConditionsWithIdentifiers)
            )
            // The missing key is only reported. The composite row was already persisted and keeps
            // its other bridges.
            continue
        }

        // An identifier id of zero or less counts as absent, so no bridge row is inserted for that
        // key.
        val identifierId = extractIdentifierId(triple)
        if (identifierId != null) {
            val bridge = BranchingConditionIdentifier(
                firstCompositeId,
                identifierId
            )
            conditionIdentifierRepository.insert(bridge)
            // Extract dictate value for DICTATE operator
            dictateValue = extractDictateValue(triple)
        } else {
            formField?.addException(ErrorDetails("IdentifierId not found for condition '$uppercaseKey'", mapOf("conditionId" to extractConditionId(triple), "identifierId" to extractIdentifierId(triple))))
        }
    }
    // Return the composite condition ID, -1 (singular condition ID), and dictateValue for DICTATE operator
    return Triple(firstCompositeId, -1, dictateValue)
}


@Throws(ErrorDetails::class)
fun parseFunctionOperator(functionName: String): BranchingCondition.Operator {
    // Matching ignores case: "EqualTo" and "EQUALTO" both map to EQUALS.
    return when (functionName.lowercase()) {
        "isempty"                -> BranchingCondition.Operator.IS_EMPTY
        "isnotempty"             -> BranchingCondition.Operator.IS_NOT_EMPTY
        "complete"               -> BranchingCondition.Operator.COMPLETE
        "notcomplete"            -> BranchingCondition.Operator.NOT_COMPLETE
        "equalto"                -> BranchingCondition.Operator.EQUALS
        "notequalto"             -> BranchingCondition.Operator.NOT_EQUALS
        "greaterthan"            -> BranchingCondition.Operator.GREATER_THAN
        "lessthan"               -> BranchingCondition.Operator.LESS_THAN
        "greaterthanorequalto"   -> BranchingCondition.Operator.GREATER_THAN_OR_EQUAL
        "lessthanorequalto"      -> BranchingCondition.Operator.LESS_THAN_OR_EQUAL
        "dictate"                -> BranchingCondition.Operator.DICTATE
        else -> {
            throw ErrorDetails("Unsupported Function/Operator '$functionName", mapOf())
        }
    }
}
/**
 * Any value other than "field_completion", in any case and including empty, yields
 * FORM_COMPLETION. NONE is never returned.
 */
fun parseExecuteUpon(executeUpon: String): BranchingCondition.ExecuteUpon =
    if (executeUpon.lowercase() == "field_completion")
        BranchingCondition.ExecuteUpon.FIELD_COMPLETION
    else
        BranchingCondition.ExecuteUpon.FORM_COMPLETION
/**
 * Maps the Action value to its branching type.
 */
@Throws(ErrorDetails::class)
fun parseActionType(action: String): BranchingAction.BranchingType {
    // Matching ignores case. Any value other than show or hide throws, and the callers report it.
    return when (action.lowercase()) {
        "show" -> BranchingAction.BranchingType.SHOW
        "hide" -> BranchingAction.BranchingType.HIDE
        else -> throw ErrorDetails("Unsupported Action '$action", mapOf())
    }
}

/**
 * Inserts a copy of the condition and of the action pointing to it,
 * and links the new condition to the singular identifier when one is given.
 */
fun insertBranchingAction(
    singularConditionId: Int?,
    branchingAction: BranchingAction,
    branchingCondition: BranchingCondition
) {
    // The copy is inserted with id 0. The action and the bridge then point to the id that insert
    // returns, not to the original condition.
    val newConditionId = BranchingConditionRepository.FACTORY.create()
        .insert(branchingCondition.copy(conditionId = 0))
    BranchingActionRepository.FACTORY.create()
        .insert(branchingAction.copy(actionId = 0, branchingConditionId = newConditionId))
    if (singularConditionId != null) {
        BranchingConditionIdentifierRepository.FACTORY.create()
            .insert(BranchingConditionIdentifier(newConditionId, singularConditionId))
    }
}


/**
 * Extract the identifier ID from the triple (second position), returns null if it is not positive.
 */
private fun extractIdentifierId(triple: Triple<Int, Int, Int?>): Int? {
    // The -1 sentinel and 0 both come back as null.
    return triple.second.takeIf { it > 0 }
}

/**
 * Extract the condition ID from the triple (first position).
 */
private fun extractConditionId(triple: Triple<Int, Int, Int?>): Int {
    return triple.first
}

/**
 * Extract the dictate value from the triple (third position), returns null if no dictate value was given.
 */
private fun extractDictateValue(triple: Triple<Int, Int, Int?>): Int? {
    return triple.third
}

/**
 * Check if the triple contains a valid positive condition ID.
 */
private fun hasPositiveConditionId(triple: Triple<Int, Int, Int?>): Boolean {
    // buildCompositeCondition puts -1 here for single conditions, so a positive id means a
    // composite was created.
    return triple.first > 0
}

/**
 * The comma-separated FormOID and RecordRepeat values are expanded as a Cartesian product, and
 * each identifier is inserted as it is built. FormOID "A,B" with RecordRepeat "1,2" gives 4
 * form-level identifiers. FormOID "A", FieldOID "F1,F2" and RecordRepeat "1,2" also give 4, one
 * per field and repeat.
 */
fun buildFieldIdentifiers(
    xfbFieldContent: BaseContent,
    formField: CheckExceptionList?,
    exceptionExtras: Map<String, Any?>
): List<Identifier> {

    val resolverRepo  = ConditionResolver.FACTORY.create()
    val obj  = xfbFieldContent.json
    val identifiers = mutableListOf<Identifier>()
    val isWildcard   = xfbFieldContent is WildcardContent

    /* ---------- read raw values exactly once ---------- */
    val dataRepeat = optString(obj, "DataPageRepeat", "0", formField, exceptionExtras)
    // A wildcard "*" is reported, but processing goes on with the value unchanged.
    if (isWildcard && dataRepeat == "*")
        reportInvalidValue(formField, "DataPageRepeat",dataRepeat,
            xfbFieldContent.uniqueControlIdentifier)

    val folder = optString(obj, "FolderPath", "", formField, exceptionExtras)
        .trim()
    if (isWildcard && folder == "*")
        reportInvalidValue(formField, "FolderPath", folder,
            xfbFieldContent.uniqueControlIdentifier)

    val recordRpt = optString(obj, "RecordRepeat", "0", formField, exceptionExtras)

    if (isWildcard && recordRpt == "*")
        reportInvalidValue(formField, "RecordRepeat",recordRpt,
            xfbFieldContent.uniqueControlIdentifier)

    val fieldOid  = optString(obj, "FieldOID", "", formField, exceptionExtras)

    if (isWildcard && fieldOid == "*")
        reportInvalidValue(formField, "FieldOID",fieldOid,
            xfbFieldContent.uniqueControlIdentifier)

    val formOidRaw  = requireString(obj, "FormOID", "", formField, exceptionExtras)

    if (isWildcard && formOidRaw == "*")
        reportInvalidValue(formField, "FormOID", formOidRaw,
            xfbFieldContent.uniqueControlIdentifier)


    /* ---------- cache every comma-split once ---------- */
    val formOids       = formOidRaw.split(",")
    val singleFormOid  = formOids.size == 1           // field OIDs are only expanded for a single form OID
    val formRepeats = recordRpt.split(",")

    if (isWildcard && !singleFormOid)
        reportInvalidValue(formField, "FormOID",formOidRaw,
            xfbFieldContent.uniqueControlIdentifier)


    /* ---------- Cartesian expansion ---------- */
    formOids.forEach { formOid ->
        val fieldIds = fieldOid.split(",")           // can stay multi for non-wildcard

        if (isWildcard && fieldIds.size > 1)
            reportInvalidValue(formField, "FieldOID", fieldOid,
                xfbFieldContent.uniqueControlIdentifier)

        formRepeats.forEach { rptSpec ->
            if (singleFormOid) {
                // An empty FieldOID splits to one empty element, which becomes a null fieldOid, so
                // one form-level identifier is made per repeat.
                fieldIds.forEach inner@{ fid ->
                    val id = Identifier(
                        id             = 0,
                        dataPageRepeat = dataRepeat,
                        folderPath     = folder,
                        formOID        = formOid.trim(),
                        recordRepeat   = rptSpec.trim(),
                        fieldOID       = fid.trim().takeIf { it.isNotEmpty() },
                        initialVisibility = true
                    )
                    // The id kept is the one returned by insert. Callers link bridges and actions
                    // through it.
                    identifiers += id.copy(id = resolverRepo.insert(id)) }
            } else {
                if (fieldOid.isNotBlank())
                    reportInvalidValue(formField, "FieldOID", fieldOid,
                        xfbFieldContent.uniqueControlIdentifier)

                val id = Identifier(
                    id             = 0,
                    dataPageRepeat = dataRepeat,
                    folderPath     = folder,
                    formOID        = formOid.trim(),
                    recordRepeat   = rptSpec.trim(),
                    fieldOID       = null,
                    initialVisibility = true
                )
                identifiers += id.copy(id = resolverRepo.insert(id))
            }

        }
    }

    return identifiers
}
/** Reports an invalid value found for a key of an XFB control. */
private fun reportInvalidValue(
    formField: CheckExceptionList?,
    key: String,
    value: String,
    oid: String
) {
    formField?.addException(
        ErrorDetails("Invalid value '$value' for key '$key' when Parsing XFB control with OID $oid")
    )
}
/**
 * Parses the Action from the provided JSON object and creates a BranchingAction entry
 * with the given condition ID for each resolved identifier.
 */
fun createActionsForCondition(
    xfbFieldContent: BaseContent,
    conditionId: Int?,
    singularConditionId: Int?,
    dictateValue: Int?,
    formField: CheckExceptionList?,
    exceptionExtras: Map<String, Any?>
): List<Int> {
    // If no conditionId is provided, return an empty list of action IDs.
    if (conditionId == null) return emptyList()

    val actionIds   = mutableListOf<Int>()
    val actionRepo  = BranchingActionRepository.FACTORY.create()
    val conditionRepository = BranchingConditionRepository.FACTORY.create()
    val conditionIdentifierRepository = BranchingConditionIdentifierRepository.FACTORY.create()
    val visibilityRepository = ConditionResolver.FACTORY.create()

    val resolvedIdentifiers =
        buildFieldIdentifiers(xfbFieldContent, formField, exceptionExtras)

    val json = xfbFieldContent.json
    // Identifiers were already built and inserted above, so they stay stored even when this
    // returns early on an unsupported Action.
    val actionType = try {
        parseActionType(
            requireString(obj = json, key = "Action", defaultValue = "",
                formField = formField, defaultExtraData = exceptionExtras)
        )
    } catch (ex: ErrorDetails){
        formField?.addException(ex)
        return emptyList()
    }
    val resolvedExecuteUpon = parseExecuteUpon(
        requireString(obj = json, key = "ExecuteUpon", defaultValue = "",
            formField = formField, defaultExtraData = exceptionExtras)
    )
    val normalizedTimeDelay = optString(
        obj = json,
        key = "TimeDelay",
        defaultValue = "",
        formField = formField,
        defaultExtraData = emptyMap()
    ).trim().takeIf { it.isNotEmpty() }

    val visibilityDuration = optString(obj = json, key = "VisibilityDuration", defaultValue = "", formField = formField, defaultExtraData = emptyMap()).trim().takeIf { it.isNotEmpty() }

    // For example, a dictate value of 12 becomes the string "{12}".
    val normalizedDictateTimeDelay = dictateValue?.let { value ->
        "{$value}".trim().takeIf { it.isNotEmpty() }
    }

    val condition = conditionRepository.findConditionById(conditionId)
    // No condition is stored under this id.
    if (condition == null){
        formField?.addException(ErrorDetails("Condition with id '$conditionId' not found", mapOf("ePROFormatJson" to xfbFieldContent.json)))
        return emptyList()
    }

    // Create one action for each resolved identifier.
    resolvedIdentifiers.forEach { identifier ->
        // Special case: if there's no field OID and the branching operator is DICTATE and no TimeDelay was explicitly set, create the action with a default TimeDelay of "0m".
        val timeDelayToUse =
            if (identifier.fieldOID == null && condition.operator == BranchingCondition.Operator.DICTATE && normalizedTimeDelay == null) {
                "0m"
            } else {
                normalizedTimeDelay
            }

        val action = BranchingAction(
            actionId                    = 0,
            typeBranching               = actionType,
            payload                     = normalizedDictateTimeDelay,
            delay                       = timeDelayToUse,
            uniqueControlIdentifier     = xfbFieldContent.uniqueControlIdentifier,
            interval                    = visibilityDuration,
            studyConfigurationVersionId = xfbFieldContent.studyConfigurationVersionId,
            branchingConditionId        = conditionId,
            targetIdentifierId          = identifier.id           // bridge to identifiers
        ).let { it.copy(actionId = actionRepo.insert(it)) }

        // This is inside the per-identifier loop, so the same condition/identifier pair is
        // inserted once for each identifier.
        if (singularConditionId != null){
            // Link the condition to the singular identifier.
            conditionIdentifierRepository.insert(BranchingConditionIdentifier(conditionId, singularConditionId))
        }
        // Store the executeUpon on the condition, or create a separate condition when it differs.
        if (condition.executeUpon == BranchingCondition.ExecuteUpon.NONE){
            val conditionWithExecuteUpon =
                condition.copy(executeUpon = resolvedExecuteUpon)
            conditionRepository.update(conditionWithExecuteUpon)
        }
        else if (condition.executeUpon != resolvedExecuteUpon) {
            // An executeUpon that differs from the stored one gets its own condition copy and a
            // second action. The action inserted above is kept.
            insertBranchingAction(singularConditionId, action, condition.copy(executeUpon = resolvedExecuteUpon))
        }
        // A SHOW action on a form-level identifier (no field OID) makes that identifier start out
        // hidden.
        if (identifier.fieldOID == null && action.typeBranching == BranchingAction.BranchingType.SHOW){
            val conditionWithInitialVisibility =
                identifier.copy(initialVisibility = false)
            visibilityRepository.update(conditionWithInitialVisibility)
        }
        // Collect the new action ID.
        actionIds.add(action.actionId)
    }

    return actionIds
}


fun registerFieldCondition(
    xfbFieldContent: BaseContent,
    mapOfConditionsStored: HashMap<String, Triple<Int, Int, Int?>>,
    formField: CheckExceptionList?,
    exceptionExtras: Map<String, Any?>
) {
    val conditionRepository = BranchingConditionRepository.FACTORY.create()
    val identifierRepository = BranchingConditionIdentifierRepository.FACTORY.create()
    val uniqueControlIdentifier = xfbFieldContent.uniqueControlIdentifier
    val cachedCondition = conditionRepository.findConditionByIdentifier(
        uniqueControlIdentifier,
        xfbFieldContent.studyConfigurationVersionId
    )
    if (cachedCondition != null) {
        // When a condition already exists for this control and version, it is only upserted. No
        // identifiers are built and nothing is added to mapOfConditionsStored, so expressions that
        // use this OID find no entry during this run.
        conditionRepository.upsertCondition(cachedCondition)
        return
    }

    // Build **all** identifiers, regardless of cartesian size
    val identifiers  = buildFieldIdentifiers(xfbFieldContent, formField, exceptionExtras)
    val json = xfbFieldContent.json

    // An unsupported Function is reported and this returns, but the identifiers built above stay
    // inserted.
    val functionExpression = try { parseFunctionOperator(requireString(json, "Function", "", formField, exceptionExtras))
    } catch (ex: ErrorDetails){
        formField?.addException(ex)
        return
    }
    val value = optString(json, "Value","",formField,exceptionExtras)
    // Only the value 1 turns on downloading. Every other number reads as false.
    val downloadFromRave = requireInt(json, "DownloadFromRave",0,formField,exceptionExtras) == 1

    val condition = BranchingCondition(
        conditionId = 0,
        operator = functionExpression,
        rhs = value,
        downloadFromRave = downloadFromRave,
        uniqueControlIdentifier = uniqueControlIdentifier,
        executeUpon = BranchingCondition.ExecuteUpon.NONE,
        studyConfigurationVersionId = xfbFieldContent.studyConfigurationVersionId
    )

    val conditionWithId = condition.copy(conditionId = conditionRepository.insert(condition))
    conditionRepository.upsertCondition(conditionWithId)

    // Link the condition to the first identifier
    val singleIdentifier = identifiers.firstOrNull()
    if (singleIdentifier == null) {
        formField?.addException(ErrorDetails("No identifier inserted for field content", mapOf("ePROFormatJson" to xfbFieldContent.json)))
        return
    }
    val junction = BranchingConditionIdentifier(
        conditionWithId.conditionId,
        singleIdentifier.id
    )
    identifierRepository.insert(junction)
    // Store dictateValue for DICTATE operator
    val dictateValue = if (functionExpression == BranchingCondition.Operator.DICTATE) {
        singleIdentifier.id  // This is the dictate value
    } else null
    // The map key is the part of the control identifier before "__", for example "AGE__2" becomes
    // "AGE". An identifier without "__" is used whole. A later control with the same prefix
    // replaces the earlier entry.
    mapOfConditionsStored[uniqueControlIdentifier.substringBefore("__").uppercase()] =
        Triple(conditionWithId.conditionId, singleIdentifier.id, dictateValue)   // store actual OID -> Triple(conditionId, identifierId, dictateValue)
    return
}


/**
 * Links field content conditions to their associated form field content.
 * Conditions of the content items are registered before the actions of the EProContent items are created.
 */
fun linkFieldContentConditions(
    xfbFieldContentList: List<BaseContent>,
    formField: CheckExceptionList?,
    exceptionExtras: Map<String, Any?>
) {
    // EProContent items carry actions. All other items register the conditions those actions refer
    // to.
    val fieldContentItems   = mutableListOf<EProContent>()
    val formContentItems    = mutableListOf<BaseContent>()
    xfbFieldContentList.forEach {
        if (it is EProContent) {
            fieldContentItems.add(it)
        } else {
            formContentItems.add(it)
        }
    }


    // We'll store OID => Triple(conditionId, identifierId, dictateValue) only when we create a singular condition
    val mapOfConditionsStored = HashMap<String, Triple<Int, Int, Int?>>()

    // Process field content for Function elements and create singular conditions
    formContentItems.forEach { fieldContentItem ->
        registerFieldCondition(fieldContentItem, mapOfConditionsStored,formField, exceptionExtras)
    }

    // Every non-EPro item was registered above, so the map is complete before any composite looks
    // up its keys.
    fieldContentItems.forEach {  formContentItem ->
        val checkIfFormHasFieldCompletion = BranchingActionRepository.FACTORY.create().findByControlIdentifier(formContentItem.uniqueControlIdentifier, formContentItem.studyConfigurationVersionId)
        // Controls that already have actions for this version are skipped, so running this again
        // does not duplicate actions.
        if (checkIfFormHasFieldCompletion.isEmpty()) {
            val getExpressionForConditionCreation = parseConditionalLogic(
                formContentItem.json,
                formField,
                exceptionExtras
            )
            val expressionAndConditionId = buildCompositeCondition(
                parsedLogicStatement            = getExpressionForConditionCreation,
                mapOfConditionsWithIdentifiers      = mapOfConditionsStored,
                studyConfigurationVersionId = formContentItem.studyConfigurationVersionId,
                formField                                = formField,
                uniqueControlIdentifier     = formContentItem.uniqueControlIdentifier
            )
            val topCond: Int?
            val singular: Int?
            val dictateValue: Int?
            if (hasPositiveConditionId(expressionAndConditionId)) {
                // Composite created
                topCond = extractConditionId(expressionAndConditionId)
                singular = extractIdentifierId(expressionAndConditionId)
                dictateValue = extractDictateValue(expressionAndConditionId)
            } else {
                // Single condition -> fetch real triple from map
                val realCondition = mapOfConditionsStored[getExpressionForConditionCreation.first.uppercase()]
                if (realCondition != null) {
                    topCond = extractConditionId(realCondition)
                    singular = extractIdentifierId(realCondition)
                    dictateValue = extractDictateValue(realCondition)
                } else {
                    // No stored condition for this expression: no actions are created.
                    topCond = null
                    // A null topCond makes createActionsForCondition return at once without
                    // creating actions.
                    singular = null
                    dictateValue = null
                }
            }
            createActionsForCondition(
                xfbFieldContent     = formContentItem,
                conditionId         = topCond,
                singularConditionId = singular,
                dictateValue        = dictateValue,
                formField           = formField,
                exceptionExtras     = exceptionExtras
            )
        }

    }

}


/**
 * Extracts and parses the conditional logic expression from the provided JSON object.
 * Returns the upper-cased expression together with its parsed keys.
 */
fun parseConditionalLogic(
    obj: JSONObject,
    formField: CheckExceptionList?,
    exceptionExtras: Map<String, Any?>
): Pair<String, List<String>> {
    val logicStr = requireString(
        obj = obj,
        key = "Conditionals",
        defaultValue = "",
        formField = formField,
        defaultExtraData = exceptionExtras
    )
        .replace(" AND ", " && ", true)
        .replace(" OR ", " || ", true)

    val keys = ConditionParser(logicStr, ConditionParser.OperandType.AlphaNumeric)
        .getOperands()
    return Pair(logicStr.uppercase(), keys)
}


/**
 * Checks if the parsed logic statement is a single condition.
 * A single condition is represented by having exactly one key in the list.
 * This is used to determine if we should create a singular BranchingCondition or a composite condition.
 */
private fun isSingleCondition(parsedLogicStatement: Pair<String, List<String>>): Boolean {
    // An expression with no keys does not count as single and goes down the composite path.
    return parsedLogicStatement.second.size == 1
}

/**
 * Replaces OIDs in the parsed logic statement with their corresponding condition IDs.
 * This is used to create a composite condition where the logic is expressed using IDs instead of OIDs.
 */
fun replaceOidsWithIds(
    parsedLogicStatement: Pair<String, List<String>>,
    mapOfConditionsWithIdentifiers: HashMap<String, Triple<Int, Int, Int?>>,
    formField: CheckExceptionList?
): String {
    var updated = parsedLogicStatement.first
    parsedLogicStatement.second.forEach { oid ->
        val triple = mapOfConditionsWithIdentifiers[oid.uppercase()] ?: run {
            formField?.addException(
                ErrorDetails("No Condition found with OID $oid when replacing OIDs for composite condition")
            )
            // A missing OID ends the whole function with an empty string and drops the
            // replacements already made, so buildCompositeCondition stores an empty value for that
            // composite.
            return ""
        }
        val conditionId = extractConditionId(triple)
        val replacement = conditionId.toString()
        // Word boundaries keep one OID from matching inside a longer one: for "A1 && A10" with A1
        // mapped to 5 and A10 to 7, the result is "5 && 7", not "5 && 50".
        val oidPattern = Regex("\\b${oid.uppercase()}\\b")
        updated = oidPattern.replace(updated, replacement)
    }
    return updated
}

/** Reads a string key of an XFB control, reporting a missing or mistyped one. */
private fun optString(obj: JSONObject, key: String, defaultValue: String, formField: CheckExceptionList?,
                      defaultExtraData: Map<String, Any?>): String = obj.optString(key, defaultValue, formField, defaultExtraData)

private fun requireString(obj: JSONObject, key: String, defaultValue: String, formField: CheckExceptionList?,
                          defaultExtraData: Map<String, Any?>): String = obj.requireString(key, defaultValue, formField, defaultExtraData)

private fun requireInt(obj: JSONObject, key: String, defaultValue: Int, formField: CheckExceptionList?,
                       defaultExtraData: Map<String, Any?>): Int = obj.requireInt(key, defaultValue, formField, defaultExtraData)
