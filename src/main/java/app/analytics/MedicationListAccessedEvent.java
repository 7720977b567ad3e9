/*
 * Records an analytics event carrying two counts, fixed at construction and reported as integer
 * parameters under two keys alongside a constant event name.
 */
package app.analytics;

import app.telemetry.CloudEvent;
import java.util.HashMap;

/**
 * Indicates the medication list has been accessed.
 */
public final class MedicationListAccessedEvent extends CloudEvent {

    /**
     * Stores both counts unchecked, so any int, including zero or a negative value, is reported as
     * given.
     */
    public MedicationListAccessedEvent(int countMedicationInformation,int countAvailableMedication) {
        this.countMedicationInformation = countMedicationInformation;
        this.countAvailableMedication = countAvailableMedication;
    }
    private final int countMedicationInformation;
    private final int countAvailableMedication;

    @Override
    public String eventName() {
        return "medicationListAccessed";
    }

    @Override
    public HashMap<String, Integer> buildParams() {
        // A new map per call; for counts 3 and 10 it holds numberOfAddedMedications=3 and
        // numberOfAvailableMedication=10.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("numberOfAddedMedications", countMedicationInformation);
        params.put("numberOfAvailableMedication", countAvailableMedication);
        return params;
    }


}
