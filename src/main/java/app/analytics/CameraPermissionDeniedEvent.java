package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a user has denied the Camera permission request.
 */
public final class CameraPermissionDeniedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "cameraPermissionDenied";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters; a fresh empty map per call.
        return new HashMap<>();
    }
}
