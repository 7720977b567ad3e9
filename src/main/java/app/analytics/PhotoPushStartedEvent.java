package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the app has started uploading photos to the study server.
 */
public final class PhotoPushStartedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "photoPushStarted";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters; a fresh empty map per call.
        return new HashMap<>();
    }
}
