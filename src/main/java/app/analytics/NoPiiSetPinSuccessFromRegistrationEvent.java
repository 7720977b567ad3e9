package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a Non-PII study user has successfully set a PIN during registration.
 */
public final class NoPiiSetPinSuccessFromRegistrationEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Changing this string changes the event name; keep it exactly as written.
        return "noPiiSetPinSuccessFromRegistration";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters for this event; each call returns a new empty map.
        return new HashMap<>();
    }
}
