package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a Non-PII study user has successfully set a new PIN from the forgot PIN workflow.
 */
public final class NoPiiSetPinSuccessFromForgotPinEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Changing this string changes the event name; keep it exactly as written.
        return "noPiiSetPinSuccessFromForgotPin";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters for this event; each call returns a new empty map.
        return new HashMap<>();
    }
}
