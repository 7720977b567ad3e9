package app.dao;

/**
 * Base DAO for the relation between EditCheck and FieldTemplate.
 */
public abstract class EditCheckDaoBase implements EntityDao {
}
