package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.model.LocalizedString;

import java.util.List;

/**
 * Data Access Object-Interface for Accessing Translations
 */
@Dao
public abstract class LocalizedStringDao implements EntityDao {

    /**
     * A row belongs to an owner through ownerType and ownerId together, so the same ownerId under
     * another owner type is a different owner.
     */
    @Query("SELECT DISTINCT LocalizedString.locale " +
           "FROM LocalizedString " +
           "WHERE ownerType = :ownerType " +
           "AND ownerId = :ownerId")
    public abstract List<String> getLocales(String ownerType, int ownerId);

    /**
     * Returns one string for one owner, key and locale, or null when none matches.
     */
    @Query("SELECT * FROM LocalizedString " +
           "WHERE ownerType = :ownerType " +
           "AND ownerId = :ownerId " +
           "AND localizationKey = :key " +
           "AND locale = :localeID")
    public abstract LocalizedString getByKey(String ownerType, String key, int ownerId, String localeID);

    /**
     * @param templateId a unique identifier for the template
     * @param localeID   the locale to check for
     * @return true if a content hash of the form template is saved for the specified locale
     */
    @Query("SELECT EXISTS(SELECT * FROM LocalizedString " +
            "WHERE ownerType = 'formTemplate' and localizationKey = 'formTemplate.contentHash' " +
            "AND ownerID = :templateId " +
            "AND locale = :localeID" + ")")
    public abstract boolean exists(int templateId, String localeID);

    /**
     * Removes every key of one owner in one locale, not a single string.
     */
    @Query("DELETE FROM LocalizedString " +
           "WHERE ownerId = :ownerId " +
           "AND ownerType = :ownerType " +
           "AND locale = :localeID")
    public abstract void deleteByOwner(int ownerId, String ownerType, String localeID);
}
