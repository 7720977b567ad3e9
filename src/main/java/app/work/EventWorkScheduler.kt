/*
 * Turns an incoming event Intent into a one-time WorkManager job. enqueueWork picks the worker
 * class from the Intent's message_type through WorkerRegistry, copies the extras into the job's
 * input Data via buildInputData, and enqueues the job. An event with no type or an unknown type is
 * logged and dropped with a null result.
 */
package app.work

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.compliance.DeviceActionReason
import logging.LogPrinter

open class EventWorkScheduler {

    /**
     * Copies a fixed set of extras under matching keys. An absent string extra is stored as null,
     * an absent boolean as false and an absent int as 0, so a worker cannot tell a missing flag
     * from a false one.
     */
    open fun buildInputData(intent: Intent): Data = with(Data.Builder()) {
        putString("message_type", intent.getStringExtra("message_type"))
        putString(
            "message_token",
            intent.getStringExtra("message_token")
        )
        putBoolean(
            "is_local_broadcast",
            intent.getBooleanExtra("is_local_broadcast", false)
        )
        putBoolean(
            "need_clear_appdata",
            intent.getBooleanExtra("need_clear_appdata", false)
        )

        // The enum is stored by its numeric code, and only when the extra is present; otherwise
        // the key is missing from the Data.
        val requestCodeEnum =
            intent.getSerializableExtra("clear_app_request_code") as DeviceActionReason?
        requestCodeEnum?.let {
            putInt("clear_app_request_code", requestCodeEnum.code)
        }

        putString(
            "profile_id",
            intent.getStringExtra("profile_id")
        )
        putBoolean(
            "is_anchorapp_upgrade",
            intent.getBooleanExtra("is_anchorapp_upgrade", false)
        )

        putInt(
            "log_period",
            intent.getIntExtra("log_period", 0)
        )
        putInt(
            "logLevel",
            intent.getIntExtra("logLevel", 0)
        )
        putString(
            "profileGroupType",
            intent.getStringExtra("profileGroupType")
        )
        putString(
            "profileGroupUUID",
            intent.getStringExtra("profileGroupUUID")
        )

        putBoolean(
            "profileGroupStatus",
            intent.getBooleanExtra("profileGroupStatus", false)
        )
        putString(
            "broadcast_from",
            intent.getStringExtra("broadcast_from")
        )
        // WorkManager caps the serialized size of Data, and build() throws IllegalStateException
        // beyond that cap, so very large string extras fail here.
        build()
    }


    open fun enqueueWork(context: Context, intent: Intent): WorkRequest? {
        val eventType = intent.getStringExtra("message_type")
        if (eventType == null) {
            LogPrinter.info("WS1EventManager", "WS Worker Event Type is null")
            return null
        }

        val workerClass = WorkerRegistry.findWorkerClass(eventType)
        if (workerClass == null) {
            LogPrinter.info("WS1EventManager", "Invalid Message, Unable to find worker for WS Event : $eventType")
            return null
        }

        // The job is requested as expedited. When the app's expedited quota is used up, it runs as
        // ordinary work instead of being rejected.
        val workRequest = OneTimeWorkRequest.Builder(workerClass)
            .setInputData(buildInputData(intent))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        LogPrinter.info("WS1EventManager", "enqueue the work");
        WorkManager.getInstance(context)
            .enqueue(workRequest)
        return workRequest
    }
}
