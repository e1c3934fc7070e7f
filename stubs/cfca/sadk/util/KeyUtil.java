/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.util;

import cfca.sadk.algorithm.common.PKIException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.Collections;

/**
 * 从PFX(PKCS#12)文件读取私钥
 */
public class KeyUtil {

    public static PrivateKey getPrivateKeyFromPFX(String pfxPath, String pwd) throws PKIException {
        return loadPFX(pfxPath, pwd).getPrivateKey();
    }

    public static PrivateKey getPrivateKeyFromPFX(InputStream pfxStream, String pwd) throws PKIException {
        return loadPFX(pfxStream, pwd).getPrivateKey();
    }

    static KeyStore.PrivateKeyEntry loadPFX(String pfxPath, String pwd) throws PKIException {
        try (InputStream in = new FileInputStream(pfxPath)) {
            return loadPFX(in, pwd);
        } catch (IOException e) {
            throw new PKIException("Cannot read PFX file " + pfxPath, e);
        }
    }

    /**
     * 读取PFX中第一个私钥条目
     */
    static KeyStore.PrivateKeyEntry loadPFX(InputStream pfxStream, String pwd) throws PKIException {
        try {
            char[] password = pwd.toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(pfxStream, password);
            for (String alias : Collections.list(keyStore.aliases())) {
                if (keyStore.isKeyEntry(alias)) {
                    return (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, new KeyStore.PasswordProtection(password));
                }
            }
        } catch (Exception e) {
            throw new PKIException("Cannot read PFX", e);
        }
        throw new PKIException("No private key in PFX", null);
    }
}
