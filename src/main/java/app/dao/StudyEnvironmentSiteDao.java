/*
 * Declares lookups for study environment sites: single rows by id or by either of two UUID
 * columns, and all sites of one study.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.StudyEnvironmentSite;

import java.util.List;

/**
 * Data Access Object-Interface for Study Environment Sites
 */
@Dao
public abstract class StudyEnvironmentSiteDao implements EntityDao {

    @Query("SELECT * FROM StudyEnvironmentSite WHERE id = :id")
    public abstract StudyEnvironmentSite getById(final int id);

    /**
     * Matches the studyEnvironmentSiteUUID column, a different column from the uuid used by
     * getByUuid.
     */
    @Query("SELECT * FROM StudyEnvironmentSite WHERE studyEnvironmentSiteUUID = :studyEnvironmetSiteUUID")
    public abstract StudyEnvironmentSite getByStudyEnvironmentSiteUuid(final String studyEnvironmetSiteUUID);

    @Query("SELECT * FROM StudyEnvironmentSite WHERE uuid = :uuid")
    public abstract StudyEnvironmentSite getByUuid(final String uuid);

    /**
     * Returns every site whose studyId equals the argument.
     */
    @Query("SELECT * FROM StudyEnvironmentSite WHERE studyId = :studyId")
    public abstract List<StudyEnvironmentSite> getByStudyId(final int studyId);
}
