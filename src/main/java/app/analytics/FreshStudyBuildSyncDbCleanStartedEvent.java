/*
 * Gives a parameterless analytics event: a constant event name, and an empty map created anew on
 * each buildParams call.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates fresh study build sync database cleaning started.
 */
public final class FreshStudyBuildSyncDbCleanStartedEvent extends CloudEvent {

    @Override
    public String eventName() {
        return "freshStudyBuildSyncDBCleanStarted";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        return new HashMap<>();
    }

}
