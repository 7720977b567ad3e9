/*
 * Room DAO with a single read query; Room's annotation processor generates the concrete subclass,
 * which is why both the class and its method are abstract while it still implements EntityDao.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.BranchingAction;

import java.util.List;

/**
 * Data Access Object-Interface for BranchingAction
 */
@Dao
public abstract class BranchingActionDao implements EntityDao {

    @Query("SELECT DISTINCT LocalizedString.locale " +
            "FROM LocalizedString " +
            "WHERE ownerType = :ownerType " +
            "AND ownerId = :ownerId")
    public abstract List<BranchingAction> findByControlIdentifier(String uniqueControlIdentifier, int studyConfigurationVersionId);
}
