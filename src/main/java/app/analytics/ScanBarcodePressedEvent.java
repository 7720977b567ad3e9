/*
 * Models an analytics event with only a name: the name string is constant and the parameter map is
 * always empty.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the scan barcode button was pressed.
 */
public final class ScanBarcodePressedEvent extends CloudEvent {

    @Override
    public String eventName() {
        return "scanBarcodePressed";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        return new HashMap<>();
    }
}
