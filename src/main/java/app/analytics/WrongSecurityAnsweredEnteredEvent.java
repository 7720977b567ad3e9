package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the security question answered by a non-PII user was entered incorrectly.
 */
public final class WrongSecurityAnsweredEnteredEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Spelled "Answered" as in the class name; keep this exact string.
        return "wrongSecurityAnsweredEntered";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
