/*
 * Declares, without bodies, the lookups for FormAssignment rows: by form template, study
 * configuration version and subject, by subject alone, by subject and template, by assignment id
 * or by a set of field values, plus deletion by id; concrete subclasses supply every
 * implementation.
 */
package app.dao;

import app.model.FormAssignment;

import java.util.List;

public abstract class BaseAssignmentDao implements EntityDao {

    public abstract List<FormAssignment> getAssignments(int formTemplateId, int studyConfigurationVersionId, int subjectId);

    public abstract List<FormAssignment> getAssignmentsForSubject(int subjectId);

    public abstract FormAssignment getAssignmentForSubject(int subjectId, int formTemplateId);

    public abstract FormAssignment getAssignment(int assignmentId);

    public abstract FormAssignment getAssignmentByFields(
            int formTemplateId,
            String studyFolder,
            String formOid,
            int repeatMetadata
    );

    public abstract void deleteById(int assignmentId);
}
