/*
 * Declares the chain-cleaning contract and builds the implementation the current
 * TrustManagerPlatform supplies for a given trust manager.
 */
package security.cert

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import platform.TrustManagerPlatform

abstract class CertificateChainCleaner {

  abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

  companion object {
    fun build(trustManager: X509TrustManager): CertificateChainCleaner {
      return TrustManagerPlatform.get().buildCertificateChainCleaner(trustManager)
    }
  }
}
