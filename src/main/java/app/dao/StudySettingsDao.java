/*
 * Room DAO with three read queries returning StudySettings: one single object by id and two lists
 * by study, all implemented by Room from the annotations.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.StudySettings;

import java.util.List;

/**
 *  Data Access Object-Interface for StudySettings
 */
@Dao
public abstract class StudySettingsDao implements EntityDao {

    /**
     * Room returns null here when no row matches, since the return type is a single object.
     */
    @Query("SELECT * FROM Form WHERE id = :id")
    public abstract StudySettings findById(final int id);

    @Query("SELECT * FROM Form WHERE study_id = :studyId")
    public abstract List<StudySettings> findAllByStudyId(final int studyId);

    /**
     * Matches on study id and formOID together; when nothing matches, Room returns an empty list.
     */
    @Query("SELECT * FROM STUDYSETTINGS where study_Id = :studyId AND formOID = :formOID")
    public abstract List<StudySettings> findByStudyIdAndName(final int studyId, final String formOID);
}
