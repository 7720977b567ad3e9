package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the upload Icon button on the form instances screen was tapped to upload selected form instances.
 */
public final class UploadButtonPressedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "uploadButtonPressed";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters, not the number of selected instances.
        return new HashMap<>();
    }
}
