package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a user has denied the Study Notification permission request.
 */
public final class NotificationPermissionDeniedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "notificationPermissionDenied";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map each call.
        return new HashMap<>();
    }
}
