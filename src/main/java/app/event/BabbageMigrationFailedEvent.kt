/*
 * Reports a failed Babbage migration, carrying the ApiError that caused it.
 */
package app.event

import app.network.ApiError

data class BabbageMigrationFailedEvent(val exception: ApiError):TimestampedEvent()
