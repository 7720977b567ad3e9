/*
 * Abstract EntityDao contract for finding NotificationAnyTimeFormTemplate records by key
 * combinations and checking a form code and version. Subclasses supply the queries.
 */
package app.dao;

import app.model.NotificationAnyTimeFormTemplate;

import java.util.List;

public abstract class ConditionDao implements EntityDao {
    public abstract NotificationAnyTimeFormTemplate findByKeys(int eventId, int formId, String identifierPSV, String identifierQSV, String subConditionPSV, String globalConditionPSV);

    public abstract List<NotificationAnyTimeFormTemplate> listByThreeIds(int firstId, int secondId, int thirdId);

    public abstract Boolean findByCodeAndVersion(String formOID, int formVersion);

}
