/*
 * Bundles client settings with a URL built from the activation code and locale.
 */
package app.event

import app.network.RequestBuilder
import java.net.URL
import java.util.Locale

data class ClientState(
	private val requestBuilder: RequestBuilder,
	val activationCode: String?,
	val locale: Locale,
	val userAgent: String
) : TimestampedEvent() {
	/**
	 * Built once at construction; being declared in the body, it is left out of equals, hashCode
	 * and toString.
	 */
	val url: URL = requestBuilder.buildUrl(activationCode, locale)
}
