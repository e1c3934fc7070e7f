/*
 * Packs command-line parameters as the merchant and unpacks them as the platform for one cipher
 * type. The first argument names a YufuRSACipherTypeEnum constant, and each later "key=value"
 * argument becomes one entry. The program then prints every packet field and the map that unPack
 * returns.
 */
package com.bratenix.payplatform.security.example;

import com.bratenix.payplatform.security.cipher.YufuCipher;
import com.bratenix.payplatform.security.cipher.YufuCipherFactory;
import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.constants.YufuRSACipherTypeEnum;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.vo.ParamPacket;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * 调用示例：商户(merchant)打包，平台(platform)拆包<br>
 * 参数：加解密类型(YufuRSACipherTypeEnum) key=value ...
 * <p>
 *
 */
public class YufuCipherExample {

    private static final String RESOURCES = "src/test/resources/";

    public static void main(String[] args) throws CipherException {
        // valueOf throws IllegalArgumentException for an unknown name, and running with no
        // arguments fails on args[0].
        YufuRSACipherTypeEnum type = YufuRSACipherTypeEnum.valueOf(args[0]);
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            // The limit of 2 splits only at the first '=': "memo=a=b" gives key "memo" and value
            // "a=b". An argument with no '=' leaves pair[1] missing and throws, and a repeated key
            // keeps its last value.
            String[] pair = args[i].split("=", 2);
            params.put(pair[0], pair[1]);
        }

        ParamPacket packet = create(type, "platform", "merchant").doPack(params);
        System.out.println("reqId:  " + packet.getReqId());
        System.out.println("params: " + packet.getParams());
        System.out.println("sign:   " + packet.getSign());
        System.out.println("aesKey: " + packet.getAesKey());
        // Unpacking uses the mirrored pair, the merchant certificate and the platform private key,
        // to match how the packet was made.
        System.out.println("unPack: " + create(type, "merchant", "platform").unPack(packet));
    }

    /**
     * 以对方(peer)的证书、本方(self)的私钥生成加解密实例
     */
    private static YufuCipher create(YufuRSACipherTypeEnum type, String peer, String self) throws CipherException {
        RSACerFileHolder cer = new RSACerFileHolder();
        cer.init(RESOURCES + peer + ".cer");
        RSAPfxFileHolder pfx = new RSAPfxFileHolder("123456");
        pfx.init(RESOURCES + self + ".pfx");
        return YufuCipherFactory.getInstance().createWithRSA(type, cer, pfx);
    }
}
