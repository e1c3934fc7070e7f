/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.util;

import cfca.sadk.algorithm.common.PKIException;
import cfca.sadk.lib.crypto.Session;
import cfca.sadk.x509.certificate.X509Cert;

import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

import java.security.PrivateKey;
import java.util.Base64;

/**
 * PKCS#7数字信封(CMS EnvelopedData)，结果为Base64文本的字节
 */
public class EnvelopeUtil {

    /**
     * The session argument is not used in this stub, which runs all work with Bouncy Castle in
     * memory; in SADK the session names the crypto device that does the work.
     */
    public static byte[] envelopeMessage(byte[] sourceData, String symAlg, X509Cert[] receiverCerts, Session session)
            throws PKIException {
        if (!"DESede/CBC/PKCS7Padding".equals(symAlg)) {
            throw new PKIException("Unsupported symmetric algorithm: " + symAlg, null);
        }
        try {
            CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
            for (X509Cert cert : receiverCerts) {
                generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(cert.getCertificate()));
            }
            CMSEnvelopedData envelope = generator.generate(new CMSProcessableByteArray(sourceData),
                    new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).build());
            return Base64.getEncoder().encode(envelope.getEncoded());
        } catch (Exception e) {
            throw new PKIException("Cannot envelope message", e);
        }
    }

    public static byte[] openEvelopedMessage(byte[] envelopedData, PrivateKey priKey, X509Cert receiverCert,
            Session session) throws PKIException {
        RecipientInformation recipient;
        try {
            CMSEnvelopedData envelope = new CMSEnvelopedData(Base64.getDecoder().decode(envelopedData));
            recipient = envelope.getRecipientInfos().get(new JceKeyTransRecipientId(receiverCert.getCertificate()));
            if (recipient != null) {
                return recipient.getContent(new JceKeyTransEnvelopedRecipient(priKey));
            }
        } catch (Exception e) {
            throw new PKIException("Cannot open enveloped message", e);
        }
        throw new PKIException("Enveloped message is not for this certificate", null);
    }
}
