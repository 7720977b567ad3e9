/*
 * Provides a parameterless analytics event: its name never changes and buildParams returns a newly
 * created empty map.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the overflow menu was opened.
 */
public final class MenuOpenedEvent extends CloudEvent {

    @Override
    public String eventName() {
        return "menuOpened";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        return new HashMap<>();
    }
}
