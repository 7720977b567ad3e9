/*
 * Abstract contract for Form data. Implementations must supply single-Form lookups by id, OID,
 * template, event or latest for a subject, and Form lists keyed by subject, study version, user,
 * configuration or template pair. They must also supply a count for a template and subject,
 * deletion by id, and deletion between two Calendar dates.
 */
package app.dao;

import app.model.Form;

import java.util.Calendar;
import java.util.List;

public abstract class ScheduleDao implements EntityDao {

    public abstract Form findByOidAndName(int studyVersionId, String formOid);

    public abstract List<Form> listForSubject(int subjectId);

    public abstract List<Form> listForTemplate(int first, int second);

    public abstract Form findById(int id);

    public abstract Form findForTemplate(int formTemplateId, int subjectId);

    public abstract int countForPair(int formTemplateId, int subjectId);

    public abstract List<Form> listByStudy(int studyVersionId);

    public abstract List<Form> listByUser(int userId);

    public abstract List<Form> listByRange(int studyVersionId, int subjectId);

    public abstract Form findLatest(int subjectId);

    public abstract Form findByFormOid(String formOid, int subjectId);

    public abstract List<Form> listByConfig(int studyConfigVersionId, int subjectId);

    public abstract Form findByEvent(int eventId);

    public abstract void deleteById(int id);

    public abstract void deleteBetweenDates(Calendar startDate, Calendar endDate);
}
