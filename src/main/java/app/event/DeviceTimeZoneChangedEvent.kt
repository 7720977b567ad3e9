/*
 * Records the new time zone, the previous zone ID and a username; the ID and username may be null.
 */
package app.event

import java.util.TimeZone

data class DeviceTimeZoneChangedEvent(
	val username: String?,
	val newTimeZone: TimeZone,
	val lastTimeZoneId: String?
) : IdentifiedEvent()
