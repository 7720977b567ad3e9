/*
 * Declares an existence check for a form identifier and version, plus deletion by id.
 */
package app.dao;

public abstract class NotificationFormQuery implements EntityDao {
	public abstract Boolean existsForForm(String customNotificationFormOid, int versionId);
	public abstract void deleteById(int id);
}
