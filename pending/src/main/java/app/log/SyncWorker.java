package app.log;

import androidx.work.CoroutineWorker;

/**
 * It has no members, so subclasses must supply CoroutineWorker's suspend doWork.
 */
public abstract class SyncWorker extends CoroutineWorker {
}
