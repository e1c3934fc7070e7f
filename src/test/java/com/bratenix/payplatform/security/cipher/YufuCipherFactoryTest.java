/*
 * Runs the cipher factory end to end for every cipher type. A cipher built from the platform
 * certificate and the merchant private key packs a fixed map, and one built from the merchant
 * certificate and the platform private key must unpack it to an equal map. Encryption types must
 * carry an AES key and hide every value, while signature-only types must carry none. The remaining
 * tests require a CipherException for changed or foreign packets and for bad keys, passwords or
 * files, and an IllegalArgumentException for null arguments.
 */
package com.bratenix.payplatform.security.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.constants.YufuRSACipherTypeEnum;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.vo.ParamPacket;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 商户(merchant)打包、平台(platform)拆包，经由工厂如调用方所用
 */
public class YufuCipherFactoryTest {

    /**
     * Key files are resolved against the working directory, so the tests must run from the project
     * root.
     */
    private static final String RESOURCES = "src/test/resources/";

    /**
     * The values hold '&', '=', quotes and Chinese text, so the round trip must keep characters
     * that are special in query strings and JSON.
     */
    private static final Map<String, String> PARAMS = new LinkedHashMap<>();

    static {
        PARAMS.put("orderId", "1001");
        PARAMS.put("subject", "测试商品&服务");
        PARAMS.put("memo", "a=b&c=\"d\"");
    }

    private static RSACerFileHolder cer(String name) throws CipherException {
        RSACerFileHolder holder = new RSACerFileHolder();
        holder.init(RESOURCES + name + ".cer");
        return holder;
    }

    private static RSAPfxFileHolder pfx(String name, String password) throws CipherException {
        RSAPfxFileHolder holder = new RSAPfxFileHolder(password);
        holder.init(RESOURCES + name + ".pfx");
        return holder;
    }

    /** 以peer的证书、self的私钥生成cipher */
    private static YufuCipher cipher(YufuRSACipherTypeEnum type, String peer, String self) throws CipherException {
        // Both holders are read from disk again on each call, and every .pfx uses the password
        // "123456".
        return YufuCipherFactory.getInstance().createWithRSA(type, cer(peer), pfx(self, "123456"));
    }

    private static ParamPacket packByMerchant(YufuRSACipherTypeEnum type) throws CipherException {
        return cipher(type, "platform", "merchant").doPack(PARAMS);
    }

    private static ParamPacket roundTrip(YufuRSACipherTypeEnum type) throws CipherException {
        ParamPacket packet = packByMerchant(type);
        assertNotNull(packet.getReqId());
        // Map.equals compares entries only, so the returned map may come back in any order.
        assertEquals(PARAMS, cipher(type, "merchant", "platform").unPack(packet));
        return packet;
    }

    private static void assertEncrypted(ParamPacket packet) {
        assertNotNull(packet.getAesKey());
        for (String value : PARAMS.values()) {
            // The ciphertext is passed as the failure message, so a failing run shows which value
            // leaked into it.
            assertFalse(packet.getParams(), packet.getParams().contains(value));
        }
    }

    @Test
    public void cfcaEncryptionHidesAndRestoresParams() throws CipherException {
        assertEncrypted(roundTrip(YufuRSACipherTypeEnum.BIDIRECTIONAL_ENCRYPTION_AND_SIGNATURE_WITH_CFCA));
    }

    @Test
    public void yufuEncryptionHidesAndRestoresParams() throws CipherException {
        assertEncrypted(roundTrip(YufuRSACipherTypeEnum.BIDIRECTIONAL_ENCRYPTION_AND_SIGNATURE_WITH_YUFU));
    }

    @Test
    public void cfcaSignatureRestoresParams() throws CipherException {
        // Signature-only types must leave aesKey null, which shows they took no encryption path.
        assertNull(roundTrip(YufuRSACipherTypeEnum.BIDIRECTIONAL_SIGNATURE_WITH_CFCA).getAesKey());
    }

    @Test
    public void yufuSignatureRestoresParams() throws CipherException {
        assertNull(roundTrip(YufuRSACipherTypeEnum.BIDIRECTIONAL_SIGNATURE_WITH_YUFU).getAesKey());
    }

    private static String tamper(String text) {
        // Changes exactly one character at the middle index: "xyz" gives i=1 and "xAz", and "xAz"
        // gives "xBz". Empty text throws because charAt(0) has nothing to read.
        int i = text.length() / 2;
        return text.substring(0, i) + (text.charAt(i) == 'A' ? 'B' : 'A') + text.substring(i + 1);
    }

    @Test
    public void unPackRefusesChangedOrForeignPackets() throws CipherException {
        for (YufuRSACipherTypeEnum type : YufuRSACipherTypeEnum.values()) {
            YufuCipher platform = cipher(type, "merchant", "platform");
            ParamPacket changedParams = packByMerchant(type);
            changedParams.setParams(tamper(changedParams.getParams()));
            ParamPacket changedSign = packByMerchant(type);
            changedSign.setSign(tamper(changedSign.getSign()));
            // This packet is signed with the platform's own private key, so a platform cipher that
            // verifies with the merchant certificate must reject it.
            ParamPacket signedByOther = cipher(type, "platform", "platform").doPack(PARAMS);
            for (ParamPacket packet : new ParamPacket[] { changedParams, changedSign, signedByOther }) {
                // Passing type.name() as the message shows which cipher type accepted a bad
                // packet.
                assertThrows(type.name(), CipherException.class, () -> platform.unPack(packet));
            }
        }
    }

    @Test
    public void createRefusesBadKeysAndArguments() throws CipherException {
        YufuCipherFactory factory = YufuCipherFactory.getInstance();
        for (YufuRSACipherTypeEnum type : YufuRSACipherTypeEnum.values()) {
            RSACerFileHolder garbage = new RSACerFileHolder();
            // init is called outside assertThrows, so the holder must take bytes that are not a
            // certificate, and the failure must surface in createWithRSA.
            garbage.init("not a certificate".getBytes());
            assertThrows(type.name(), CipherException.class,
                    () -> factory.createWithRSA(type, cer("platform"), pfx("merchant", "wrong")));
            assertThrows(type.name(), CipherException.class,
                    () -> factory.createWithRSA(type, garbage, pfx("merchant", "123456")));
        }
        // A certificate file that does not exist must already fail in init.
        assertThrows(CipherException.class, () -> cer("missing"));
        YufuRSACipherTypeEnum type = YufuRSACipherTypeEnum.BIDIRECTIONAL_SIGNATURE_WITH_YUFU;
        assertThrows(IllegalArgumentException.class, () -> factory.createWithRSA(null, cer("platform"), pfx("merchant", "123456")));
        assertThrows(IllegalArgumentException.class, () -> factory.createWithRSA(type, null, pfx("merchant", "123456")));
        assertThrows(IllegalArgumentException.class, () -> factory.createWithRSA(type, cer("platform"), null));
        // The RSAPfxFileHolder constructor must refuse an empty password.
        assertThrows(IllegalArgumentException.class, () -> new RSAPfxFileHolder(""));
    }
}
