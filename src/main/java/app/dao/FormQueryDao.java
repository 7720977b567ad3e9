/*
 * Declares form lookups for subjects, studies and identifiers, and builds two raw SQL queries for
 * pending forms. The abstract lookups leave execution to the implementing class. The two final
 * methods compose a SELECT from plain string fragments, wrap it in a SimpleSQLiteQuery and pass it
 * to findByQuery or findOccurrencesByQuery. Each fragment ends with a space, so concatenation
 * keeps the SQL tokens apart.
 */
package app.dao;

import form.field.FieldMetaData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model.Identifier;
import form.field.ItemSource;

import java.util.List;

public abstract class FormQueryDao implements EntityDao {

    public abstract ItemSource.FieldSource getIdentifierMatch(int subjectId, String targetIdentifierOID, String formOID);
    public abstract Identifier getIdentifier(int identifierId);
    public abstract List<Identifier> findFormsBySubject(int subjectId);
    public abstract List<FieldMetaData> findByIdOnly(int formId);
    public abstract List<ItemSource.FormSource> findOccurrencesByQuery(SupportSQLiteQuery query);
    public abstract List<ItemSource.FormSource> findByQuery(SupportSQLiteQuery query);
    public abstract List<ItemSource.FieldSource> findByIdAndName(int formId, String name);
    public abstract List<ItemSource.FormSource> findBranchingMatches(int subjectId, String questionOID, int answeredValue);

    /**
     * Lists a subject's forms that are not completed, whose template formType is 'None', and that
     * reach a branching condition with operator NOT_COMPLETE through Identifier and
     * BranchingAction, ordered by the template's formOrdinal.
     */
    public final List getPendingForms(int psn) {
        final String statusCondition = "fo.completedAt IS NULL ";
        final String formTypeCondition = "AND ft.formType = '" + "None" + "' ";
        // psn is concatenated into the SQL rather than bound; as an int it renders as a plain
        // number, so 42 gives 'AND fo.subjectId = 42 '.
        final String savedFormCondition = "AND fo.subjectId = " + psn + " ";
        final String subFormCondition = "AND operator = '" + "NOT_COMPLETE" + "' ";
        final String orderBy = "ORDER BY ft.formOrdinal ASC";
        final String formTable = "JOIN FormTemplate ft ON fo.formTemplateId = ft.id ";
        final String formAssign = "JOIN FormAssignment fa ON fa.id = fo.formAssignmentId ";
        final String fieldIdentifier = "JOIN Identifier i ON ft.formOID = i.formOID ";
        final String subIdentifier = "JOIN BranchingAction ba ON i.identifierId = ba.targetIdentifierId ";
        final String subForm = "JOIN BranchingCondition bc ON ba.branchingConditionId = bc.conditionId ";
        final String joins = formTable + formAssign + fieldIdentifier + subIdentifier + subForm;
        final String sqlQuery = "WHERE " + statusCondition + formTypeCondition + savedFormCondition + subFormCondition + orderBy;
        // DISTINCT collapses the repeated rows that the joins produce when a form's identifier has
        // several branching actions or conditions.
        final String query = "SELECT DISTINCT fo.id as formId, "
                + "ft.formOID as oid, fa.folderPath, fo.completedAt as formCompletedAt, "
                + "fo.closeAt as formCloseAt, fo.uniqueRaveIdentifier, fo.missedBySubject, " +
                "ft.isAnytimeForm, fo.formAssignmentId " +
                "FROM Form fo "+ joins + " " + sqlQuery + " ";
        return findByQuery(new SimpleSQLiteQuery(query));
    }

    /**
     * Uses the same filters and ordering as getPendingForms, but the identifier reaches
     * BranchingCondition through BranchingCondition_Identifier instead of BranchingAction, and the
     * results go to findOccurrencesByQuery.
     */
    public final List getPendingFormOccurrences(int psn) {
        final String statusCondition = "of.completedAt IS NULL ";
        final String formTypeCondition = "AND ft.formType = '" + "None" + "' ";
        final String savedFormCondition = "AND of.subjectId = " + psn + " ";
        final String subFormCondition = "AND operator = '" + "NOT_COMPLETE" + "' ";
        final String orderBy = "ORDER BY ft.formOrdinal ASC";
        final String formTable = "JOIN FormTemplate ft ON of.formTemplateId = ft.id ";
        final String formAssign = "JOIN FormAssignment fa ON fa.id = of.formAssignmentId ";
        final String fieldIdentifier = "JOIN Identifier i ON ft.formOID = i.formOID ";
        final String subIdentifier = "JOIN BranchingCondition_Identifier bci ON i.identifierId = bci.conditionIdentifierId ";
        final String subForm = "JOIN BranchingCondition bc ON bci.branchingConditionId = bc.conditionId ";
        final String joins = formTable + formAssign + fieldIdentifier + subIdentifier  + subForm;
        final String sqlQuery = "WHERE " + statusCondition + formTypeCondition + savedFormCondition + subFormCondition + orderBy;
        // Selects the same columns as getPendingForms, with formAssignmentId and isAnytimeForm in
        // swapped order.
        final String query = "SELECT DISTINCT of.id as formId, ft.formOID as oid,"
                + " fa.folderPath, of.completedAt as formCompletedAt, " +
                "of.closeAt as formCloseAt, of.uniqueRaveIdentifier, of.missedBySubject, "
                +  "of.formAssignmentId, ft.isAnytimeForm FROM Form of " + joins + " " + sqlQuery +" ";
        return findOccurrencesByQuery(new SimpleSQLiteQuery(query));
    }

    public abstract List<Identifier> findFormsForStudy(int studyId);

    public abstract List<ItemSource.FormSource> findFormsByCriteria(int studyId, final String formId, final String folderPath, final int groupFolderCopy);
}
