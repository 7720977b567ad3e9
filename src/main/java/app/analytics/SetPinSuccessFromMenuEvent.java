package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates Set PIN workflow has been completed from the overflow menu.
 */
public final class SetPinSuccessFromMenuEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Uses uppercase "PIN", unlike the class name; keep this spelling.
        return "setPINSuccessFromMenu";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map.
        return new HashMap<>();
    }
}
