package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a user was redirected to the login screen after entering incorrect PINs.
 */
public final class RedirectToLoginScreenWithIncorrectPinsEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Ends in uppercase "PINs", unlike the class name; keep this exact spelling.
        return "redirectToLoginScreenWithIncorrectPINs";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
