package app.dao;

import app.model.ReportType;

import java.util.Calendar;
import java.util.List;

/**
 * Takes a start and end Calendar. The raw List leaves the element type unstated.
 */
public abstract class NotificationScheduleQuery implements EntityDao {
	public abstract List getDueNotifications(int subjectId, ReportType reportType, Calendar start, Calendar end);
}
