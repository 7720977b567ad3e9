/*
 * Room DAO with one annotated read query whose rows Room maps into LogInfo objects; Room generates
 * the implementation, so class and method stay abstract.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.LogInfo;

import java.util.List;

/**
 * Data Access Object-Interface for LogInfo
 */
@Dao
public abstract class LogInfoDao implements EntityDao {

    @Query("SELECT UUID, value FROM Lookup " +
            "WHERE type = :type " +
            "AND key = :key")
    public abstract List<LogInfo> getValues(String uuid, String fromDate, String toDate);
}
