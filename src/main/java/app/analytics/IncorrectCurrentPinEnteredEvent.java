package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a user has failed to provide the correct current PIN.
 */
public final class IncorrectCurrentPinEnteredEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "PIN", unlike the class name; keep this spelling.
        return "incorrectCurrentPINEntered";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
