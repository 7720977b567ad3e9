/*
 * Called once per chain link; null means no trusted issuer is known.
 */
package security.cert

import java.security.cert.X509Certificate

/**
 * Finds the trusted CA certificate that issued (and signed) a certificate, or null.
 */
interface IssuerFinder {
  fun findIssuer(cert: X509Certificate): X509Certificate?
}
