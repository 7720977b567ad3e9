/*
 * Carries a device time string and a username that may be null.
 */
package app.event

data class DeviceTimeChangedEvent(
	val username: String?,
	val time: String
) : IdentifiedEvent()
