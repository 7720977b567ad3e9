/*
 * Reports one field's response as a CloudEvent, carrying the field OID, its actual and decrypted
 * values, and a local timestamp.
 */
package app.analytics

import app.telemetry.CloudEvent
import java.util.Calendar

class FormAvailabilityFieldResponseEvent(
    private val fieldOID: String,
    private val fieldValueActual: String,
    private val fieldValueDecrypted: String,
    private val localTimestamp: Calendar
) : CloudEvent() {

    override fun eventName(): String = "formAvailabilityFieldResponse"
    /**
     * localTimestamp goes into the map as the Calendar object itself, not a formatted string.
     */
    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "fieldOid" to fieldOID,
        "fieldValueActual" to fieldValueActual,
        "fieldValueDecrypted" to fieldValueDecrypted,
        "localTimestamp" to localTimestamp,
    )
}
