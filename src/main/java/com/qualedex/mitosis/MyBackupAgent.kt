package com.qualedex.mitosis

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

/**
 * BackupAgentHelper that backs up the "BackupKeyValues" shared preferences.
 */
class MyBackupAgent : BackupAgentHelper() {
	override fun onCreate() {
		super.onCreate()
		// The key prefix tags these entries in the backup set; earlier backups restore only under
		// the same key.
		addHelper("BackupKeyValues_BackupKey", SharedPreferencesBackupHelper(this, "BackupKeyValues"))
	}
}
