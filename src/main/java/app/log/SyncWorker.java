package app.log;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

/**
 * The "TimedLogCollector" work: it runs once the requested logging period has passed and finishes
 * the log collection, so the collected files are handed over.
 */
public class SyncWorker extends CoroutineWorker {
    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Object doWork(@NonNull Continuation<? super Result> continuation) {
        // This work is the scheduled job itself, so there is nothing left to cancel.
        SdkLogRetriever.INSTANCE.finishLogCollection(getApplicationContext(), false);
        return Result.success();
    }
}
