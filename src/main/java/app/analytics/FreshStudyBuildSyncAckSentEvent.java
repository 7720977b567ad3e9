package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the fresh study build sync acknowledgement was sent.
 */
public final class FreshStudyBuildSyncAckSentEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "ACK", unlike the class name; keep this spelling.
        return "freshStudyBuildSyncACKSent";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
