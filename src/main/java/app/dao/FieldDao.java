/*
 * Abstract data-access contract for Field rows: finders by id, group, form, or type and name, plus
 * deletes by id or form, alongside EntityDao.
 */
package app.dao;

import app.model.Field;
import app.model.FieldType;

import java.util.List;

public abstract class FieldDao implements EntityDao {
    public abstract Field findById(int id);

    public abstract Field findByGroupAndOption(int groupId, int id);

    public abstract List<Field> findAllByGroupId(int id);

    public abstract Field findByTypeAndName(int type, FieldType name, String formId);

    public abstract List<Field> findAllByFormId(int formId);

    public abstract void deleteById(int id);

    public abstract void deleteAllByFormId(int formId);
}
