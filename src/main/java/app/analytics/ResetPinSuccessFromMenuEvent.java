package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the PIN reset workflow was successfully completed by the user from the menu.
 */
public final class ResetPinSuccessFromMenuEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "PIN", unlike the class name; keep this spelling.
        return "resetPINSuccessFromMenu";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
