/*
 * Declares lookups of one Caregiver by integer id or by uuid string.
 */
package app.dao;

import app.model.Caregiver;

public abstract class CaregiverLookup implements EntityDao {
	public abstract Caregiver getById(int id);
	public abstract Caregiver getByUuid(String uuid);
}
