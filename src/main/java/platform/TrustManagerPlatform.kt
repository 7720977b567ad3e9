/*
 * get returns the object itself. The cleaner builder spreads the trust manager's accepted issuers
 * into a CaIssuerFinder and wraps it in an IssuerChainCleaner.
 */
package platform

import javax.net.ssl.X509TrustManager
import security.cert.CaIssuerFinder
import security.cert.CertificateChainCleaner
import security.cert.IssuerChainCleaner

/**
 * The platform's way to check certificate chains: against the CA certificates the trust manager
 * accepts.
 */
object TrustManagerPlatform {
  fun get(): TrustManagerPlatform = this

  fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
    IssuerChainCleaner(CaIssuerFinder(*trustManager.acceptedIssuers))
}
