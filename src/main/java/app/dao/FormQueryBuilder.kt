/*
 * Builds raw SQLite SELECT statements that return forms together with their template, assignment
 * folder, configuration version, localized labels and the time the matching anytime form was last
 * completed. Each public query puts together a WHERE clause in a StringBuilder and wraps the
 * shared column list and joins in a SimpleSQLiteQuery. It then hands the query to one of the Room
 * @RawQuery methods, which map the rows to CompositeForm. Numbers are put straight into the SQL
 * text, and string arguments have their single quotes doubled. The open-window filter reads the
 * clock when it runs, so the same call can return different rows at different times.
 */
package app.dao

import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.qualedex.mitosis.utilities.getUTCTimeFromLocalTime
import form.field.CompositeForm
import app.repository.FieldColumn
import app.repository.LocalizedStringRepository
import app.model.SubmitterType
import java.util.Calendar

abstract class FormQueryBuilder : EntityDao {

    // Keeps only forms whose open window contains the current UTC time
    private fun appendOpenWindowFilter(filterBuilder: StringBuilder) {
        // The clock is read once per call, so all four branches below compare against the same
        // instant.
        val calendar = Calendar.getInstance()
        val utcTime = calendar.getUTCTimeFromLocalTime()
        // Starts with AND, so the caller must already have written WHERE and at least one
        // condition, and must append any ORDER BY after this call. openAt is inclusive and closeAt
        // exclusive. With now = 1000, a form with openAt 500 and closeAt 1500 passes the first
        // branch. With openAt NULL and closeAt 900 it fails every branch and is dropped. A missing
        // bound counts as unbounded on that side.
        filterBuilder.append(" AND (")
        filterBuilder.append(" ( ${utcTime.timeInMillis} >= of.openAt AND ${utcTime.timeInMillis} < of.closeAt ) ")
        filterBuilder.append(" OR ( of.closeAt IS NULL AND of.openAt IS NULL )")
        filterBuilder.append(" OR ( of.closeAt > ${utcTime.timeInMillis} AND of.openAt IS NULL )")
        filterBuilder.append(" OR ( ${utcTime.timeInMillis} >= of.openAt AND of.closeAt IS NULL)")
        filterBuilder.append(" )")
    }

    private fun buildFormColumns(localeId: String): String {
        // Correlated subquery: for the outer form's template and subject, takes the newest
        // completedAt among completed anytime forms whose identifier is NULL, empty, or starts
        // with the outer form's identifier. It yields NULL when no such form exists, and also for
        // templates that are not anytime forms.
        val completedAtSubQuery =
            "(SELECT iform.completedAt FROM Form iform " +
                    "JOIN FormTemplate ift ON iform.formTemplateId = ift.id " +
                    "WHERE ift.id = of.formTemplateId " +
                    "AND (iform.uniqueRaveIdentifier IS NULL OR iform.uniqueRaveIdentifier = '' OR iform.uniqueRaveIdentifier LIKE (of.uniqueRaveIdentifier || '%')) " +
                    "AND ift.isAnytimeForm = 1 " +
                    "AND iform.completedAt IS NOT NULL " +
                    "AND iform.subjectId = of.subjectId " +
                    "ORDER BY iform.completedAt DESC LIMIT 1) AS lastCompletedAt"
        // Both oft.* and of.* include an id column, so the form's id is also selected under the
        // distinct name formId. The localized columns come first, and oft.* comes before of.*.
        val columns =
            "$completedAtSubQuery, ${buildLocalizedColumns(localeId)}, oft.*, of.id AS formId, of.*, fa.folderPath, fa.folderOID, fa.folderName, scv.configVersion"
        return columns
    }

    private fun buildLocalizedColumns(localeId: String): String {
        // Each column is built by the repository from the locale, the field kind, the alias the
        // row will expose, and the SQL expression it is tied to. Only the form name uses the form
        // id; the other three use the template id.
        val builder = LocalizedStringRepository.FACTORY
        // Grab the literal columns for each required field
        val formNameColumn = builder.buildLocalizedValueColumn(localeId, FieldColumn.FormName, "formName", "of.id")
        val formTemplateColumn = builder.buildLocalizedValueColumn(localeId, FieldColumn.FormTemplateName, "formTemplateName", "of.formTemplateId")
        val formSignatureColumn = builder.buildLocalizedValueColumn(localeId, FieldColumn.FormTemplateSignatureLabel, "signatureLabel", "of.formTemplateId")
        val formContentHashColumn = builder.buildLocalizedValueColumn(localeId, FieldColumn.ContentHashValue, "contentHash", "of.formTemplateId")
        // Join them all together for return
        return "$formNameColumn, $formTemplateColumn, $formSignatureColumn, $formContentHashColumn"
    }

    /**
     * Has no completion or window filter. LIMIT 1 caps the list at one element, and with no ORDER
     * BY the row picked among several matches is whatever SQLite returns first.
     */
    fun queryFormByOid(subjectId: Int, formOID: String, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        filterBuilder.append("WHERE ")
        filterBuilder.append("of.subjectId = $subjectId ")
        // Doubling quotes keeps the OID inside the literal, so O'X becomes 'O''X'.
        filterBuilder.append("AND oft.formOID = '${formOID.replace("'", "''")}' ")
        val query = SimpleSQLiteQuery("SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON of.formAssignmentId = fa.id " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder LIMIT 1")
        return queryForForms(query)
    }

    /**
     * Matches unfinished forms of one template in one folder path that are open right now.
     */
    fun queryIncompleteFormsInFolder(subjectId: Int, formOID: String, folderPath: String, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        filterBuilder.append("WHERE ")
        filterBuilder.append("of.subjectId = $subjectId ")
        filterBuilder.append("AND oft.formOID = '${formOID.replace("'", "''")}' ")
        filterBuilder.append("AND fa.folderPath = '${folderPath.replace("'", "''")}' ")
        filterBuilder.append("AND of.completedAt IS NULL ")
        // Called after the last AND condition and before nothing else, so the window group closes
        // the WHERE clause.
        appendOpenWindowFilter(filterBuilder)
        val query = SimpleSQLiteQuery("SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON of.formAssignmentId = fa.id " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder")
        return queryForForms(query)
    }

    /**
     * Lists the subject's unfinished, visible anytime forms of type None that are open now, in
     * template ordinal order.
     */
    fun queryAnytimeForms(subjectId: Int, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        filterBuilder.append("WHERE ")
        filterBuilder.append("of.completedAt IS NULL ")
        filterBuilder.append("AND of.visible = 1 ")
        filterBuilder.append("AND oft.formType = 'None' ")
        filterBuilder.append("AND of.subjectId = $subjectId ")
        filterBuilder.append("AND oft.isAnytimeForm = 1 ")
        appendOpenWindowFilter(filterBuilder)
        // ORDER BY must follow the window filter because that filter only adds AND conditions.
        filterBuilder.append("ORDER BY oft.formOrdinal ASC")
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
                "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
                "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
                "$filterBuilder " +
                ""
        )
        return queryForForms(query)
    }

    /**
     * Looks up one form by id and returns it only if it is unfinished, of type None, open now, not
     * the excluded training OID, and has one of the given submitter types.
     */
    fun findIncompleteFormBySubmitters(id: Int, locale: String, submitterTypes: List<SubmitterType>): CompositeForm {
        val filterBuilder = StringBuilder()
        filterBuilder.append("WHERE ")
        filterBuilder.append("of.completedAt IS NULL ")
        // Each SubmitterType is inserted as its quoted string form. An empty list yields IN(), which
        // SQLite accepts and which matches no row.
        filterBuilder.append("AND oft.submitterType IN(${submitterTypes.joinToString(prefix = "", separator = ",", postfix = "") { "'$it'" }}) ")
        filterBuilder.append("AND oft.formType = 'None' ")
        filterBuilder.append("AND of.id = $id ")
        filterBuilder.append("AND oft.formOID != '_MEDIDATA_TRAINING_MODE_FORM' ")
        appendOpenWindowFilter(filterBuilder)
        filterBuilder.append("ORDER BY oft.formOrdinal ASC")
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
                "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
                "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
                "$filterBuilder " +
                ""
        )
        return queryForForm(query)
    }

    /**
     * Queries the forms of a subject. The filter built here is applied to the query, so both the
     * completion state and the open window restrict the result.
     */
    fun queryIncompleteSubjectForms(subjectId: Int, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        filterBuilder.append("WHERE ")
        filterBuilder.append("of.completedAt IS NULL ")
        filterBuilder.append("AND of.subjectId = $subjectId ")
        filterBuilder.append("AND oft.formOID != '_MEDIDATA_TRAINING_MODE_FORM' ")
        // The window filter is what separates this query from queryIncompleteSubjectFormsFiltered,
        // which has none.
        appendOpenWindowFilter(filterBuilder)
        filterBuilder.append("ORDER BY oft.formOrdinal ASC")
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder"

        )
        return queryForForms(query)
    }

    /**
     * Mirrors queryAnytimeForms with isAnytimeForm = 0, and also drops the training OID.
     */
    fun queryNonAnytimeForms(subjectId: Int, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        filterBuilder.append("WHERE ")
        filterBuilder.append("of.completedAt IS NULL ")
        filterBuilder.append("AND of.visible = 1 ")
        filterBuilder.append("AND oft.formType = 'None' ")
        filterBuilder.append("AND of.subjectId = $subjectId ")
        filterBuilder.append("AND oft.isAnytimeForm = 0 ")
        filterBuilder.append("AND oft.formOID != '_MEDIDATA_TRAINING_MODE_FORM' ")
        appendOpenWindowFilter(filterBuilder)
        filterBuilder.append("ORDER BY oft.formOrdinal ASC")
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder " +
            ""
        )
        return queryForForms(query)
    }

    /**
     * Returns completed forms, across all subjects, whose linked file blob's last upload attempt
     * failed and whose file path is still recorded.
     */
    fun queryFailedFileUploads(locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        with(filterBuilder) {
            append("WHERE ")
            append("of.completedAt IS NOT NULL ")
            append("AND FileBlob.lastUploadAttemptSuccessful = 0 ")
            append("AND FileBlob.filePath IS NOT NULL")
        }
        // The inner join on FileBlob drops any form with no matching blob row.
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN FileBlob ON fileBlobId = FileBlob.id JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder"
        )
        return queryForForms(query)
    }

    /**
     * Like queryFailedFileUploads, but limited to one subject and with no condition on filePath,
     * so it covers failures both with and without a stored path.
     */
    fun querySubjectFailedUploads(subjectId: Int, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        with(filterBuilder) {
            append("WHERE ")
            append("of.subjectId = $subjectId ")
            append("AND of.completedAt IS NOT NULL ")
            append("AND FileBlob.lastUploadAttemptSuccessful = 0")
        }
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN FileBlob ON fileBlobId = FileBlob.id JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder"
        )
        return queryForForms(query)
    }

    /**
     * The counterpart of queryFailedFileUploads for failed blobs that have no file path.
     */
    fun queryFailedUploadsWithoutFile(locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        with(filterBuilder) {
            append("WHERE ")
            append("of.completedAt IS NOT NULL ")
            append("AND FileBlob.lastUploadAttemptSuccessful = 0 ")
            append("AND FileBlob.filePath IS NULL")
        }
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN FileBlob ON fileBlobId = FileBlob.id JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder"
        )
        return queryForForms(query)
    }

    /**
     * Finds a subject's completed forms whose blob upload succeeded but which still have a photo
     * response with no uploadedAt.
     */
    fun queryPendingPhotoUploads(subjectId: Int, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        with (filterBuilder) {
            append("WHERE ")
            append("of.subjectId = $subjectId ")
            append("AND of.completedAt IS NOT NULL ")
            append("AND FileBlob.lastUploadAttemptSuccessful = 1 ")
            append("AND photo.uploadedAt IS NULL")
        }
        val query = SimpleSQLiteQuery(
            "SELECT DISTINCT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN FileBlob ON fileBlobId = FileBlob.id JOIN Field field ON of.id = field.formId " +
            "JOIN PhotoCaptureFieldResponse photo ON field.id = photo.fieldId JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder"
        )
        return queryForForms(query)
    }


    /**
     * Looks up a form by primary key, with no completion, visibility or window condition.
     */
    fun findFormById(id: Int, locale: String): CompositeForm {
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "WHERE of.id = $id"
        )
        return queryForForm(query)
    }

    fun findFormByFieldId(id: Int, locale: String): CompositeForm {
        // Joins Field only to find the form that owns the given field id.
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId JOIN Field field ON of.id = field.formId " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "WHERE field.id = $id"
        )
        return queryForForm(query)
    }

    /**
     * Returns every form of the assignment, completed or not, with no ordering.
     */
    fun queryFormsByAssignment(formAssignmentId: Int, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        with (filterBuilder) {
            append("WHERE formAssignmentId = $formAssignmentId ")
        }
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
            "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
            "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
            "$filterBuilder"
        )
        return queryForForms(query)
    }

    /**
     * The filter column is not qualified with an alias, so SQLite resolves it by name across the
     * joined tables.
     */
    fun queryFormsBySchedule(formScheduleID: Int, locale: String): List<CompositeForm> {
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
                    "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
                    "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
                    "WHERE formScheduleID = $formScheduleID"
        )
        return queryForForms(query)
    }

    /**
     * Returns all of the subject's forms, with no completion, visibility or window filter.
     */
    fun queryFormsBySubject(subjectId: Int, locale: String): List<CompositeForm> {
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
                    "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
                    "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
                    "WHERE of.subjectId = $subjectId"
        )
        return queryForForms(query)
    }

    /**
     * Only visible == true adds the visibility condition; null and false both leave visibility
     * unfiltered. Unlike queryIncompleteSubjectForms, this query has no window filter and no ORDER
     * BY.
     */
    fun queryIncompleteSubjectFormsFiltered(subjectId: Int, visible: Boolean?, locale: String): List<CompositeForm> {
        val filterBuilder = StringBuilder()
        with (filterBuilder) {
            append("WHERE ")
            append("of.completedAt IS NULL ")
            append("AND of.subjectId = $subjectId ")
            append("AND oft.formOID != '_MEDIDATA_TRAINING_MODE_FORM' ")
            if (visible == true) {
                append("AND of.visible = 1")
            }
        }
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
                    "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
                    "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
                    "$filterBuilder"
        )
        return queryForForms(query)
    }

    fun findDynamicListFormByOpenTime(subjectId: Int, openAt: Calendar, locale: String): CompositeForm {
        val filterBuilder = StringBuilder()
        with (filterBuilder) {
            append("WHERE ")
            append("of.subjectId = $subjectId ")
            append("AND of.visible = 1 ")
            // Equality on raw milliseconds: the Calendar must match the stored openAt exactly,
            // down to the millisecond. No UTC conversion is applied here, unlike the window
            // filter.
            append("AND of.openAt = ${openAt.timeInMillis} ")
            append("AND oft.formType = 'DynamicList'")
        }
        val query = SimpleSQLiteQuery(
            "SELECT ${buildFormColumns(locale)} " +
                    "FROM Form of JOIN FormTemplate oft ON of.formTemplateId = oft.id JOIN FormAssignment fa ON fa.id = of.formAssignmentId " +
                    "JOIN StudyConfigurationVersion scv ON oft.studyConfigurationVersionId = scv.id " +
                    "$filterBuilder"
        )
        // Goes through the separate dynamic-form raw query method rather than queryForForm.
        return queryForDynamicForm(query)
    }

    /**
     * Room maps the result columns by name onto a single CompositeForm; the callers' queries
     * filter on a unique id or expect one match.
     */
    @RawQuery
    abstract fun queryForForm(query: SupportSQLiteQuery): CompositeForm

    /**
     * Room maps each result row to one CompositeForm in the order the query returns them.
     */
    @RawQuery
    abstract fun queryForForms(query: SupportSQLiteQuery): List<CompositeForm>

    /**
     * Has the same signature as queryForForm and is used only for the DynamicList lookup.
     */
    @RawQuery
    abstract fun queryForDynamicForm(query: SupportSQLiteQuery): CompositeForm
}
