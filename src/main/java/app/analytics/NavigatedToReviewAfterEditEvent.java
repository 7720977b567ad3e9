package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a user navigated back to the Review screen after an edit.
 */
public final class NavigatedToReviewAfterEditEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "navigatedToReviewAfterEdit";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map each call.
        return new HashMap<>();
    }
}
