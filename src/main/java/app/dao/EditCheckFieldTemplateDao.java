package app.dao;

/**
 * Base DAO for the relation between EditCheck and FieldTemplate.
 */
public abstract class EditCheckFieldTemplateDao implements EntityDao {
}
