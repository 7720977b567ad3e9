package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the PIN reset workflow was initiated from the overflow menu.
 */
public final class ResetPinStartedFromMenuEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "PIN", unlike the class name; keep this spelling.
        return "resetPINStartedFromMenu";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
