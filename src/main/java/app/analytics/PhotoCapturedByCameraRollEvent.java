package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates that a user has imported an existing photo to the Image Question field from the gallery.
 */
public final class PhotoCapturedByCameraRollEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries, unlike the class
        // name.
        return "photoCapturedByCameraRoll";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters; a fresh empty map per call.
        return new HashMap<>();
    }
}
