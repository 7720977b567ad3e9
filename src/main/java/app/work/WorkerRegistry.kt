/*
 * Maps an event's message_type to the worker class that handles it, for use by
 * EventWorkScheduler.enqueueWork.
 */
package app.work

import androidx.work.ListenableWorker

object WorkerRegistry {
    /**
     * Matching is exact and case-sensitive. Most keys are short event names, but one is a full
     * intent-action string, so the sender must use that exact text. Any other value returns null,
     * and the caller then drops the event.
     */
    fun findWorkerClass(action: String): Class<out ListenableWorker>? = when (action) {
        "req_app_logs" -> AppLogsRequestWorker::class.java
        "anchor_app_status" -> AwStatusEventWorker::class.java
        "com.lanrilor.intent.action.auto_enrollment_finished" -> BroadCastAutoEnrollmentWorker::class.java

        "anchor_app_upgraded" -> UpgradeWorker::class.java

        "application_profile" -> AppProfileWorker::class.java
        "profile_broadcast" -> ProfileBroadCastWorker::class.java
        "enrollment_complete" -> BroadCastEnrollmentCompleteWorker::class.java
        "sdk_profile_broadcast" -> com.lanrilor.sdk.SdkProfileInstallWorker::class.java

        "clear_app_data" -> ClearAppData::class.java
        "app_config_changed" -> AppConfigPushWorker::class.java

        "anchor_app_check_out" -> AwCheckOutEventWorker::class.java
        "anchor_app_check_in" -> AwCheckInEventWorker::class.java

        "og_update_status" -> OgUpdateStatusWorker::class.java

        else -> null
    }
}
