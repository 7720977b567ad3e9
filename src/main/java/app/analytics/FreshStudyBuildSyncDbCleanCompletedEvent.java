/*
 * Names a fixed analytics event with no parameters; buildParams returns a fresh empty map, so one
 * caller's changes never reach later calls.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates fresh study build sync database cleaning completed.
 */
public final class FreshStudyBuildSyncDbCleanCompletedEvent extends CloudEvent {

    @Override
    public String eventName() {
        return "freshStudyBuildSyncDBCleanCompleted";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        return new HashMap<>();
    }

}
