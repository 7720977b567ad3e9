/*
 * Declares FieldTemplate lookups by integer id, either alone or with a code or FieldType. It also
 * declares a list of all templates for an id, and deletion by uuid string or by id.
 */
package app.dao;

import app.model.FieldTemplate;
import app.model.FieldType;

import java.util.List;

public abstract class SubjectLookup implements EntityDao {
	public abstract FieldTemplate getById(int id);
	public abstract FieldTemplate getByIdAndCode(int id, String code);
	public abstract FieldTemplate getByIdAndStatus(int id, FieldType status);
	public abstract List<FieldTemplate> getAllForId(int id);
	public abstract void deleteByUuid(String userId);
	public abstract void deleteById(int id);
}
