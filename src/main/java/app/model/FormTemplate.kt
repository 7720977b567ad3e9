/*
 * Read-only record of one form: its OID, studyConfigurationVersionId, submitter and form types,
 * ordinal, and boolean switches such as fieldSkipEnabled.
 */
package app.model

data class FormTemplate(
    val id: Int,
    val studyConfigurationVersionId: Int,
    val formOID: String,
    val signatureOID: String?,
    val isAnytimeForm: Boolean,
    val submitterType: SubmitterType,
    val formType: FormType,
    val fieldSkipEnabled: Boolean,
    val reviewDisabled: Boolean,
    val backButtonDisabled: Boolean,
    val formOrdinal: Int,
    val isLogLineForm: Boolean,
    val isSmartLabelEnabled: Boolean
)
