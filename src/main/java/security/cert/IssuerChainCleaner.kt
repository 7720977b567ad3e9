/*
 * At each link it asks the issuer finder first, and only then searches the certificates the server
 * sent; signedBy decides every link by comparing names first and then verifying the signature.
 * Example: the server sends [leaf, intermediate, extra], the intermediate signed the leaf, and the
 * finder returns a self-signed root for the intermediate. The result is [leaf, intermediate,
 * root], and extra is dropped.
 */
package security.cert

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Rebuilds a server's certificate chain from the leaf up: each next link is the certificate in
 * the chain that signed the current one, until a trusted CA (found by the issuer finder) ends it.
 * Certificates the server sent that are not on that path are dropped.
 */
class IssuerChainCleaner(private val issuerFinder: IssuerFinder) : CertificateChainCleaner() {

  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    val remaining = ArrayDeque(chain)
    val result = mutableListOf<Certificate>()
    // The first certificate is taken as the leaf; an empty chain makes removeFirst throw
    // NoSuchElementException.
    result.add(remaining.removeFirst())
    var foundTrusted = false

    // The result holds at most nine certificates; reaching MAX_LENGTH throws instead of walking
    // further.
    while (result.size < MAX_LENGTH) {
      val current = result.last() as X509Certificate
      val trusted = issuerFinder.findIssuer(current)
      if (trusted != null) {
        // A trusted self-signed root ends the chain; otherwise the trusted issuer is added.
        if (current != trusted) result.add(trusted)
        if (signedBy(trusted, trusted)) return result
        foundTrusted = true
        continue
      }
      val issuer = remaining.firstOrNull { signedBy(current, it as X509Certificate) }
      if (issuer == null) {
        // Once a trusted issuer that is not self-signed has been added, running out of sent
        // issuers ends the chain instead of failing.
        if (foundTrusted) return result
        throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $current")
      }
      remaining.remove(issuer)
      result.add(issuer)
    }
    throw SSLPeerUnverifiedException("Certificate chain too long: $result")
  }

  private fun signedBy(cert: X509Certificate, issuer: X509Certificate): Boolean {
    // The cheap name comparison runs first, so verify is only tried on a certificate whose subject
    // matches the issuer name.
    if (cert.issuerX500Principal != issuer.subjectX500Principal) return false
    return try {
      cert.verify(issuer.publicKey)
      true
    } catch (e: GeneralSecurityException) {
      false
    }
  }

  override fun equals(other: Any?): Boolean =
    other === this || (other is IssuerChainCleaner && other.issuerFinder == issuerFinder)

  override fun hashCode(): Int = issuerFinder.hashCode()

  companion object {
    private const val MAX_LENGTH = 9
  }
}
