package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a barcode was scanned by the device's camera
 */
public final class BarcodeScannedByCameraEvent extends CloudEvent {

    @Override
    public String eventName() {
        // Event name string; renaming it changes the name this event carries.
        return "barcodeScannedByCamera";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // Carries no parameters; a fresh empty map per call.
        return new HashMap<>();
    }
}
