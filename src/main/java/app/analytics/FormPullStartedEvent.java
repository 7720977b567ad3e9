package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a form has started downloading from the study server.
 */
public final class FormPullStartedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "formPullStarted";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters; a fresh empty map per call.
        return new HashMap<>();
    }
}
