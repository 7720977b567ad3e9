/*
 * getXfbForms binds the subject id into one raw SQL query and maps each row to an XfbForm by
 * column position. A form qualifies when it belongs to the subject, has no completedAt and is
 * visible, and when some branching action of its template's configuration version targets an
 * identifier that has no field OID and whose form OID equals the template's. That comparison
 * ignores case, so DIARY matches diary.
 */
package repository

import androidx.sqlite.db.SimpleSQLiteQuery
import app.convert.ModelConverters
import com.qualedex.mitosis.database.AquilaDB
import java.util.Calendar

/**
 * The forms whose visibility cross-form branching (XFB) decides: the subject's visible, not yet
 * completed forms whose form OID is the target of a branching action of their configuration version.
 */
class XfbFormRepository private constructor(private val db: AquilaDB) {

    /**
     * formKey is the form assignment and responseId the form's record identifier: together they
     * find a completed instance of the same form (FormRepository2.findFormByIdentifier).
     * checkResponse is true for forms that have a record identifier.
     */
    data class XfbForm(val formId: Int, val openAt: Calendar?, val formKey: Int, val responseId: String?) {
        val checkResponse: Boolean get() = responseId != null
    }

    fun getXfbForms(subjectId: Int): List<XfbForm> {
        val query = SimpleSQLiteQuery(XFB_FORMS_QUERY, arrayOf<Any>(subjectId))
        val forms = ArrayList<XfbForm>()
        // use closes the cursor even when reading a row throws.
        db.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                // Columns 0 to 3 follow the SELECT order; a null openAt stays null rather than
                // becoming a Calendar.
                val openAt = if (cursor.isNull(1)) null else ModelConverters.longToCalendar(cursor.getLong(1))
                forms.add(XfbForm(cursor.getInt(0), openAt, cursor.getInt(2), if (cursor.isNull(3)) null else cursor.getString(3)))
            }
        }
        return forms
    }

    companion object {
        private const val XFB_FORMS_QUERY = "SELECT fo.id, fo.openAt, fo.formAssignmentId, fo.uniqueRaveIdentifier " +
                "FROM Form fo JOIN FormTemplate fot ON fot.id = fo.formTemplateId " +
                "WHERE fo.subjectId = ? AND fo.completedAt IS NULL AND fo.visible = 1 AND EXISTS (" +
                "SELECT 1 FROM BranchingAction ba JOIN Identifier i ON i.identifierId = ba.targetIdentifierId " +
                "WHERE ba.studyConfigurationVersionId = fot.studyConfigurationVersionId AND i.fieldOID IS NULL " +
                "AND i.formOID = fot.formOID COLLATE NOCASE)"

        /**
         * Each call makes a new repository around the shared AquilaDB instance.
         */
        fun getInstance() = XfbFormRepository(AquilaDB.getInstance())
    }
}
