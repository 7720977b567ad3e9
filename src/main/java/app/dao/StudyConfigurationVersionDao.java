/*
 * Declares configuration-version lookups by id and by version string, plus a reset of all stored
 * versions.
 */
package app.dao;

import app.model.StudyConfigurationVersion;

public abstract class StudyConfigurationVersionDao implements EntityDao {

    public abstract StudyConfigurationVersion findConfigurationById(int id);

    public abstract StudyConfigurationVersion findConfigurationByVersion(String configVersion);

    public abstract void resetConfigVersions();
}
