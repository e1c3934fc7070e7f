/*
 * Checks RSACfcaUtil against the merchant key files. Loading by path and loading by stream must
 * give equal keys, and the .cer must hold the same public key as the certificate in the .pfx.
 * Encryption must round-trip, and a signature must verify only for the text that was signed.
 */
package com.bratenix.payplatform.security.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cfca.sadk.x509.certificate.X509Cert;

import org.junit.Test;

import java.io.FileInputStream;
import java.security.PrivateKey;

public class RSACfcaUtilTest {

    private static final String PFX = "src/test/resources/merchant.pfx";

    private static final String CER = "src/test/resources/merchant.cer";

    private static final String TEXT = "orderId=1001&subject=测试商品";

    @Test
    public void loadsKeysAndCertsFromPathsAndStreams() throws Exception {
        PrivateKey priKey = RSACfcaUtil.getPrivateKeyFromPfx(PFX, "123456");
        // The same PFX read by path and by stream must give an equal private key.
        assertEquals(priKey, RSACfcaUtil.getPrivateKeyFromPfxInputStream(new FileInputStream(PFX), "123456"));
        X509Cert pfxCert = RSACfcaUtil.getCertFromPfx(PFX, "123456");
        assertEquals(pfxCert.getPublicKey(),
                RSACfcaUtil.getCertFromPfxInputStream(new FileInputStream(PFX), "123456").getPublicKey());
        // The standalone .cer and the certificate inside the .pfx must hold the same public key;
        // otherwise text encrypted to the .cer could not be opened with the .pfx key.
        assertEquals(pfxCert.getPublicKey(), RSACfcaUtil.getPublicKeyFromCer(CER));
        assertEquals(pfxCert.getPublicKey(), RSACfcaUtil.getPublicKeyFromCerInputStream(new FileInputStream(CER)));
        assertEquals(pfxCert.getPublicKey(),
                RSACfcaUtil.getPubCertFromCerInputStream(new FileInputStream(CER)).getPublicKey());
    }

    @Test
    public void encryptThenDecryptGivesTextBack() throws Exception {
        String encrypted = RSACfcaUtil.encrypt(RSACfcaUtil.getPubCertFromCerInputStream(new FileInputStream(CER)), TEXT, "UTF-8");
        // This only confirms the output is not the plain text.
        assertNotEquals(TEXT, encrypted);
        // decrypt needs both the private key and its certificate, and both must come from the same
        // .pfx.
        assertEquals(TEXT, RSACfcaUtil.decrypt(RSACfcaUtil.getPrivateKeyFromPfx(PFX, "123456"),
                RSACfcaUtil.getCertFromPfx(PFX, "123456"), encrypted, "UTF-8"));
    }

    @Test
    public void verifySignatureAcceptsSignedTextOnly() throws Exception {
        String sign = RSACfcaUtil.doSignature(TEXT, RSACfcaUtil.getPrivateKeyFromPfx(PFX, "123456"), "UTF-8");
        assertTrue(RSACfcaUtil.verifySignature(TEXT, sign, RSACfcaUtil.getPublicKeyFromCer(CER), "UTF-8"));
        // Adding one character must make verification return false instead of throwing.
        assertFalse(RSACfcaUtil.verifySignature(TEXT + "1", sign, RSACfcaUtil.getPublicKeyFromCer(CER), "UTF-8"));
    }
}
