package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the fresh study build sync acknowledgement failed.
 */
public final class FreshStudyBuildSyncAckFailedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "ACK", unlike the class name; keep this spelling.
        return "freshStudyBuildSyncACKFailed";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }

}
