/*
 * Represents an analytics event without parameters, returning a constant name and a newly built
 * empty map on each request.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a sync cleanup lock was found.
 */
public final class SyncCleanupLockFoundEvent extends CloudEvent {

    @Override
    public String eventName() {
        return "syncCleanupLockFound";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        return new HashMap<>();
    }
}
