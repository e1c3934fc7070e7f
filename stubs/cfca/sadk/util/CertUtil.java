/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.util;

import cfca.sadk.algorithm.common.PKIException;
import cfca.sadk.x509.certificate.X509Cert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateEncodingException;

/**
 * 从PFX(PKCS#12)文件读取私钥对应的证书
 */
public class CertUtil {

    public static X509Cert getCertFromPFX(String pfxPath, String pwd) throws PKIException {
        return toX509Cert(KeyUtil.loadPFX(pfxPath, pwd));
    }

    public static X509Cert getCertFromPFX(InputStream pfxStream, String pwd) throws PKIException {
        return toX509Cert(KeyUtil.loadPFX(pfxStream, pwd));
    }

    private static X509Cert toX509Cert(KeyStore.PrivateKeyEntry entry) throws PKIException {
        try {
            return new X509Cert(new ByteArrayInputStream(entry.getCertificate().getEncoded()));
        } catch (CertificateEncodingException e) {
            throw new PKIException("Cannot encode certificate", e);
        }
    }
}
