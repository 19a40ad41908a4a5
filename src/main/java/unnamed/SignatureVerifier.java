/*
 * Single-method contract: verify checks two byte arrays against a KeySpec.
 */
package unnamed;

public interface SignatureVerifier
{
   ComponentHolder verify(KeySpec keySpec, byte[] firstBytes, byte[] secondBytes) throws ConfigException2;
}
