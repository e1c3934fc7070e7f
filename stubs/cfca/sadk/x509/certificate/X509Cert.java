/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.x509.certificate;

import cfca.sadk.algorithm.common.PKIException;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * X.509证书(DER或PEM)
 */
public class X509Cert {

    private final X509Certificate certificate;

    public X509Cert(InputStream in) throws PKIException {
        try {
            this.certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (Exception e) {
            throw new PKIException("Cannot read X.509 certificate", e);
        }
    }

    public PublicKey getPublicKey() {
        return certificate.getPublicKey();
    }

    /**
     * @return 所封装的JCA证书，供数字信封选取接收者
     */
    public X509Certificate getCertificate() {
        return certificate;
    }
}
