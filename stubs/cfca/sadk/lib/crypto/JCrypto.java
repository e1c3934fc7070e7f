/*
 * Stand-in for CFCA SADK (not served by any registry here): a small working replacement
 * with only the members that RSACfcaUtil calls. See README.md.
 */
package cfca.sadk.lib.crypto;

import cfca.sadk.algorithm.common.PKIException;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 密码设备入口：先初始化设备，再在其上打开会话
 */
public class JCrypto {

    private static final JCrypto INSTANCE = new JCrypto();

    private final Set<String> devices = ConcurrentHashMap.newKeySet();

    public static JCrypto getInstance() {
        return INSTANCE;
    }

    public void initialize(String deviceType, Object param) {
        devices.add(deviceType);
    }

    public Session openSession(String deviceType) throws PKIException {
        if (!devices.contains(deviceType)) {
            throw new PKIException("Device not initialized: " + deviceType, null);
        }
        return new Session();
    }
}
