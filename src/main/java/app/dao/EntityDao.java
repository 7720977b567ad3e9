package app.dao;

/**
 * Common write operations offered by every DAO.
 */
public interface EntityDao {
    /**
     * Parameters are Object; each implementation casts to its own entity type and throws
     * ClassCastException for any other.
     */
    long insert(Object entity);
    void update(Object entity);
    void delete(Object entity);
}
