/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.util;

import cfca.sadk.algorithm.common.PKIException;
import cfca.sadk.lib.crypto.Session;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.util.Base64;

/**
 * PKCS#1签名、验签，签名值为Base64文本的字节；算法名如 sha1WithRSAEncryption
 */
public class Signature {

    private static final Provider PROVIDER = new BouncyCastleProvider();

    /**
     * The session argument is also unused here; signing always runs through the Bouncy Castle
     * provider instead of the device session that SADK uses.
     */
    public byte[] p1SignMessage(String alg, byte[] sourceData, PrivateKey priKey, Session session)
            throws PKIException {
        try {
            java.security.Signature signer = java.security.Signature.getInstance(alg, PROVIDER);
            signer.initSign(priKey);
            signer.update(sourceData);
            return Base64.getEncoder().encode(signer.sign());
        } catch (Exception e) {
            throw new PKIException("Cannot sign message", e);
        }
    }

    public boolean p1VerifyMessage(String alg, byte[] sourceData, byte[] signData, PublicKey pubKey,
            Session session) throws PKIException {
        try {
            java.security.Signature verifier = java.security.Signature.getInstance(alg, PROVIDER);
            verifier.initVerify(pubKey);
            verifier.update(sourceData);
            return verifier.verify(Base64.getDecoder().decode(signData));
        } catch (Exception e) {
            throw new PKIException("Cannot verify signature", e);
        }
    }
}
