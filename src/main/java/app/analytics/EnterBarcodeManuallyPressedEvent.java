package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the enter barcode manually button was pressed.
 */
public final class EnterBarcodeManuallyPressedEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "enterBarcodeManuallyPressed";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // No parameters; returns a new empty map each call.
        return new HashMap<>();
    }
}
