/*
 * An abstract Room database whose single accessor returns the LogInfoQueries DAO.
 */
package com.qualedex.android.loggingagent.database;

import androidx.room.RoomDatabase;

import loginfo.db.LogInfoQueries;

/**
 * Room database of the logging agent: one LogInfo table, read and written through its DAO.
 */
public abstract class LoggingAgentDB extends RoomDatabase {
  public abstract LogInfoQueries getLoggingDao();
}
