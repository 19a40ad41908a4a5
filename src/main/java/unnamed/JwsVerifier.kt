/*
 * Verifies a compact JWS and returns its payload as a JSONObject. verifyAndParse splits the token
 * into three parts and checks the signature against one of two sets of anchors. When validateChain
 * is set, it uses the configured root certificates. Otherwise it uses the certificates decoded
 * from the token's own x5c header, and an absent or empty x5c returns the payload at once.
 * validateSignature checks the header chain against the given roots and picks an HMAC, RSA or EC
 * verifier by the header algorithm, keyed from the first chain certificate. Under a lock on the
 * JWS object it then verifies the signing input and marks the object VERIFIED on success.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.ParseException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.json.JSONObject

class JwsVerifier(
    val validateChain: Boolean,
    val rootCertificates: ArrayList<X509Certificate>,
    val errorReporter: ErrorLogger,
) {
    @OptIn(ExperimentalEncodingApi::class)
    fun verifyAndParse(jws: String): JSONObject {
        val parts = JwsParser.split(jws)
        // A compact JWS has exactly header, payload and signature, so a token such as "a.b" yields
        // two parts and is rejected with a ParseException at offset 0.
        if (parts.size != 3) throw ParseException("Unexpected number of Base64URL parts, must be three", 0)
        val (headerPart, payloadPart, signaturePart) = parts
        val jwsObject = JwsObject(headerPart, payloadPart, signaturePart)

        // With validateChain set, the token's chain must validate against the configured roots,
        // and a false result surfaces as IllegalStateException.
        if (validateChain) {
            if (!validateSignature(jwsObject, rootCertificates)) throw IllegalStateException("Could not validate JWS")
            return JSONObject(jwsObject.payload.toString())
        }

        val x5c = jwsObject.header.x509CertChain
        if (x5c == null || x5c.isEmpty()) {
            return JSONObject(jwsObject.payload.toString())
        }

        // Each x5c entry is Base64-decoded and parsed as X.509, and entries that do not come out
        // as X509Certificate are dropped, so the list can be shorter than x5c.
        val certs =
            ArrayList(
                x5c.mapNotNull { cert ->
                    val bytes = Base64.Default.decode(cert.toString())
                    val input = ByteArrayInputStream(bytes)
                    CertificateFactory.getInstance("X.509").generateCertificate(input) as? X509Certificate
                },
            )
        // Here the token's own decoded certificates act as the roots passed to validateSignature,
        // and an empty list is rejected before any check.
        if (certs.isEmpty() || !validateSignature(jwsObject, certs)) {
            throw IllegalStateException("Could not validate JWS")
        }

        return JSONObject(jwsObject.payload.toString())
    }

    fun validateSignature(
        jwsObject: JwsObject,
        roots: ArrayList<X509Certificate>,
    ): Boolean {
        // An embedded JWK is only reported; the rebuilt header below passes null in its place, so
        // it never supplies the key.
        if (jwsObject.header.jwk != null) {
            errorReporter.report(IllegalArgumentException("Encountered a JWK in " + jwsObject.header))
        }

        val header = jwsObject.header
        val algorithm = header.algorithm as Algorithm
        // Comparing the algorithm values rejects the unsecured "none" algorithm before any chain
        // or key handling.
        if (algorithm.value == TextValue.NONE.value) {
            throw IllegalArgumentException("The JWS algorithm \"alg\" cannot be \"none\"")
        }
        // Copy of the header without its embedded JWK
        val rebuiltHeader =
            JwsHeader(
                algorithm,
                header.type,
                header.contentType,
                header.critical,
                header.jwkUrl,
                null,
                header.x509Url,
                header.x509Thumbprint,
                header.x509Sha256Thumbprint,
                header.x509CertChain,
                header.keyId,
                header.base64UrlEncodePayload,
                header.customParams,
                null,
            )

        val chain = rebuiltHeader.x509CertChain
        val result =
            runCatching {
                // The chain and root checks run inside runCatching, so any failure, including one
                // from CertChainValidator, is reported and turns into a false result instead of an
                // exception.
                if (chain == null || chain.isEmpty()) throw IllegalArgumentException("JWSHeader's X.509 certificate chain is null or empty")
                if (roots.isEmpty()) throw IllegalArgumentException("Root certificates are empty")
                CertChainValidator.validate(roots, chain)
            }

        result.exceptionOrNull()?.let { ex -> errorReporter.report(ex) }
        if (result.isFailure) return false

        // The provider backing SHA256withECDSA for ES256, or SHA256withRSA for every other
        // algorithm, is stored so the verifier chosen below is set to use it.
        val holder = ProviderFactory().context
        val algName = if (rebuiltHeader.algorithm as Algorithm == Algorithm.ES256) "SHA256withECDSA" else "SHA256withRSA"
        holder.provider = java.security.Signature.getInstance(algName).provider

        // The verification key is the public key of the first certificate in the header chain.
        val publicKey = CertificateParser.parse(rebuiltHeader.x509CertChain.first().decode()).publicKey

        val headerAlgorithm = rebuiltHeader.algorithm as Algorithm
        // The verifier family is the first whose supportedAlgorithms contains the header
        // algorithm. A key of the wrong type throws KeyTypeException, and an unlisted algorithm
        // throws JwsException.
        val verifier =
            when {
                HmacVerifier.supportedAlgorithms.contains(headerAlgorithm) -> {
                    val key = publicKey as? javax.crypto.SecretKey ?: throw KeyTypeException(javax.crypto.SecretKey::class.java)
                    HmacVerifier(key)
                }

                RsaVerifier.supportedAlgorithms.contains(headerAlgorithm) -> {
                    val key = publicKey as? java.security.interfaces.RSAPublicKey ?: throw KeyTypeException(
                        java.security.interfaces.RSAPublicKey::class.java,
                    )
                    RsaVerifier(key)
                }

                EcVerifier.supportedAlgorithms.contains(headerAlgorithm) -> {
                    val key =
                        publicKey as? java.security.interfaces.ECPublicKey ?: throw KeyTypeException(
                            java.security.interfaces.ECPublicKey::class.java,
                        )
                    EcVerifier(key)
                }

                else -> {
                    throw JwsException("Unsupported JWS algorithm: " + headerAlgorithm)
                }
            }
        (verifier.providerHolder as MapHolder).provider = holder.provider as java.security.Provider

        // Locking the JWS object keeps the state check, the verification and the state update
        // together against other threads that synchronize on the same object.
        synchronized(jwsObject) {
            if (jwsObject.state.get() != JwsState.SIGNED && jwsObject.state.get() != JwsState.VERIFIED) {
                throw IllegalStateException("The JWS object must be in a signed or verified state")
            }

            val matches: Boolean
            // A JwsException passes through unchanged, while any other exception is wrapped in a
            // JwsException carrying its message and cause.
            try {
                matches = verifier.verify(jwsObject.header, jwsObject.signingInput.toByteArray(CharsetConstants2.charset), jwsObject.signature)
            } catch (q: JwsException) {
                throw q
            } catch (e: Exception) {
                throw JwsException(e.message, e)
            }

            // A mismatch leaves the state as it was and returns false, while a match moves the
            // object to VERIFIED.
            if (matches) {
                jwsObject.state.set(JwsState.VERIFIED)
            }
            return matches
        }
    }
}
