package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the user has switched from one study to another.
 */
public final class SwitchedToOtherStudyEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "switchedToOtherStudy";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters; a fresh empty map per call.
        return new HashMap<>();
    }
}
