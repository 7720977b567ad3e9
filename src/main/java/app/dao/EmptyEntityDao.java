package app.dao;

/**
 * DAO that declares nothing beyond {@link EntityDao}.
 */
@SuppressWarnings("unused")
public abstract class EmptyEntityDao implements EntityDao {
}
