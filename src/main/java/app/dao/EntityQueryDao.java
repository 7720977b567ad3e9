/*
 * Declares a lookup of every EditCheck for a given integer entity type.
 */
package app.dao;

import app.model.EditCheck;
import java.util.List;

public abstract class EntityQueryDao implements EntityDao {
    public abstract List<EditCheck> findAll(int entityType);
}
