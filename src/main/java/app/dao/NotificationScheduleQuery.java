/*
 * Declares a UserDiagnostics query by subject, ReportType and a Calendar range, with typed insert,
 * update and delete. The Object-typed EntityDao methods cast and forward to these typed methods.
 */
package app.dao;

import app.model.ReportType;
import app.model.UserDiagnostics;

import java.util.Calendar;
import java.util.List;

public abstract class NotificationScheduleQuery implements EntityDao {
	public abstract List<UserDiagnostics> getDueNotifications(int subjectId, ReportType reportType, Calendar start, Calendar end);

  public abstract long insert(UserDiagnostics entity);

  public abstract void update(UserDiagnostics entity);

  public abstract void delete(UserDiagnostics entity);

  @Override
  public long insert(Object entity) {
    // The cast selects the typed overload at compile time, so this does not call itself, and a
    // wrong type throws ClassCastException.
    return insert((UserDiagnostics) entity);
  }

  @Override
  public void update(Object entity) {
    update((UserDiagnostics) entity);
  }

  @Override
  public void delete(Object entity) {
    delete((UserDiagnostics) entity);
  }
}
