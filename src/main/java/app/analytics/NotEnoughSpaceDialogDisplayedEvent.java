package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the not enough space dialog was displayed.
 */
public final class NotEnoughSpaceDialogDisplayedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "notEnoughSpaceDialogDisplayed";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters for this event; returns a new empty map.
        return new HashMap<>();
    }
}
