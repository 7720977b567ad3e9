package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the version gate dialogue has displayed, prompting the user to update.
 */
public final class VersionGateDialogEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "versionGateDialog";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map each call.
        return new HashMap<>();
    }
}
