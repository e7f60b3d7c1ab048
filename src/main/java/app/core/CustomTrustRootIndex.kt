/*
 * Looks up a trusted root certificate for OkHttp by calling the given method reflectively on the
 * trust manager with the certificate, then unwrapping the returned trust anchor.
 */
package app.core

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        try {
            val trustAnchor =
                findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // Any exception thrown inside the invoked method is treated as no matching root.
            return null
        }
    }
}
