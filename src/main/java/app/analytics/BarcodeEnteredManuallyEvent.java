/*
 * Supplies a fixed event name and an empty parameter map, so this analytics event carries no
 * values beyond its name.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates a barcode was entered manually
 */
public final class BarcodeEnteredManuallyEvent extends CloudEvent {

    @Override
    public String eventName() {
        return "barcodeEnteredManually";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        return new HashMap<>();
    }
}
