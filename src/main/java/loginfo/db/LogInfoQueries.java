/*
 * Supplies the read queries for LogInfo rows as abstract methods, plus static helpers that fill in
 * default arguments and then call those methods on the object they are given, so a concrete
 * subclass decides how each query runs.
 */
package loginfo.db;

import app.logging.entity.LogInfoEntity;
import app.model.SyncStatus;

import java.util.List;

public abstract class LogInfoQueries implements LogInfoWriter {
    // Applies default arguments: bit 1 selects Success as status, bit 2 selects a limit of 2000
    public static List<LogInfoEntity> getCloudPendingLogInfoWithDefaults(LogInfoQueries queries, SyncStatus syncStatus,
            int fetchLimit, String environment, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCloudPendingLogInfo");
        }
        // Example: mask 3 calls getCloudPendingLogInfo(Success, 2000, environment) whatever status
        // and limit were passed, while mask 2 keeps the caller's status and replaces only the
        // limit. A non-null marker throws above before anything is queried.
        return queries.getCloudPendingLogInfo((defaultsMask & 1) != 0 ? SyncStatus.Success : syncStatus,
                (defaultsMask & 2) != 0 ? 2000 : fetchLimit, environment);
    }

    // Applies default arguments: bit 1 selects Success as status
    public static List<String> getDistinctEnvironmentForPendingLogsWithDefaults(LogInfoQueries queries, SyncStatus syncStatus,
            int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDistinctEnvironmentForPendingLogs");
        }
        return queries.getDistinctEnvironmentForPendingLogs((defaultsMask & 1) != 0 ? SyncStatus.Success : syncStatus);
    }

    public abstract List<LogInfoEntity> getLogInfoByUserAndTimeRange(String userId, String fromTimeStamp, String toTimeStamp);

    public abstract List<LogInfoEntity> getCloudPendingLogInfo(SyncStatus syncStatus, int fetchLimit, String environment);

    public abstract List<String> getDistinctEnvironmentForPendingLogs(SyncStatus syncStatus);
}
