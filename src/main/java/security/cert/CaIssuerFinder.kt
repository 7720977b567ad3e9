/*
 * Finds the issuing CA certificate among a fixed set indexed by subject name, matching on issuer
 * name and then confirming by signature.
 */
package security.cert

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaIssuerFinder(vararg caCerts: X509Certificate) : IssuerFinder {
  private val certificatesByIssuer: MutableMap<X500Principal, MutableSet<X509Certificate>> =
      mutableMapOf()

  init {
    for (caCert in caCerts) {
      val issuer = caCert.subjectX500Principal
      // Several CAs may share a subject, so each name maps to a set; a repeated certificate is
      // stored once.
      val certs = certificatesByIssuer.getOrPut(issuer) { mutableSetOf() }
      certs += caCert
    }
  }

  override fun findIssuer(cert: X509Certificate): X509Certificate? {
    val issuer = cert.issuerX500Principal

    // Returns the first candidate whose public key verifies the signature; any verification
    // exception just rejects it, and null means nothing matched.
    return certificatesByIssuer[issuer]?.find {
      try {
        cert.verify(it.publicKey)
        return@find true
      } catch (ignored: Exception) {
      }
      return@find false
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    return other is CaIssuerFinder && other.certificatesByIssuer == certificatesByIssuer
  }

  override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
