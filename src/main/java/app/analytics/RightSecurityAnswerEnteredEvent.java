package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the security question answered by a non-PII user was entered correctly.
 */
public final class RightSecurityAnswerEnteredEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "rightSecurityAnswerEntered";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map each call.
        return new HashMap<>();
    }
}
