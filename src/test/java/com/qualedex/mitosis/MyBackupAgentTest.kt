/*
 * Runs the app's backup agent through one backup and one restore. The hidden file backup engine is
 * replaced by ShadowFileBackupHelperBase so files are really read and written. After the
 * preferences are cleared, the captured backup entities are fed unchanged to onRestore. The device
 * id read before the backup must then reappear in the preferences file.
 */
package com.qualedex.mitosis

import android.os.ParcelFileDescriptor
import app.forms.DevicePreferences
import app.util.convert.Mitosis
import com.qualedex.aquila.App
import com.qualedex.aquila.FreshProcess
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.BackupAgentController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.BackupDataInputBuilder
import org.robolectric.shadows.BackupDataOutputFactory
import org.robolectric.shadows.ShadowBackupDataOutput
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [ShadowFileBackupHelperBase::class])
class MyBackupAgentTest {

    @Before
    fun freshProcess() = FreshProcess.start()

    // The backup agent backs up the key-value preferences (the device id among them) and
    // restores them into a device that has lost them.
    @Test
    fun backupAgentBacksUpAndRestoresTheKeyValuePreferences() {
        val app = RuntimeEnvironment.getApplication() as App
        val deviceId = DevicePreferences.instance.getDeviceId(app)
        // create() runs the agent's onCreate before onBackup, as the system would.
        val agent = BackupAgentController.of(MyBackupAgent()).create().get()
        val state = ParcelFileDescriptor.open(File(app.cacheDir, "backup-state"),
            ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        val output = BackupDataOutputFactory.newInstance()
        agent.onBackup(null, output, state)
        val entities = Shadow.extract<ShadowBackupDataOutput>(output).entities
        // One entity only: the helper key and the preferences file name joined by a colon, the
        // form a helper-based agent gives its entities.
        assertEquals(listOf("BackupKeyValues_BackupKey:BackupKeyValues"), entities.map { it.key() })

        // commit writes the emptied file synchronously, so the restore starts from preferences
        // that have lost the device id.
        Mitosis.getBackupPreferences(app).edit().clear().commit()
        agent.onRestore(BackupDataInputBuilder.newBuilder().apply { entities.forEach { addEntity(it) } }.build(), 1, state)
        // The restored file is what a restarted process reads its preferences from.
        val restored = File(app.dataDir, "shared_prefs/BackupKeyValues.xml").readText()
        assertEquals(true, restored.contains(deviceId))
    }
}
