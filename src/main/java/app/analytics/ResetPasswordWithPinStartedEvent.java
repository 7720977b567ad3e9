package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the password reset workflow using a PIN has started.
 */
public final class ResetPasswordWithPinStartedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "PIN", unlike the class name; keep this spelling.
        return "resetPasswordWithPINStarted";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
