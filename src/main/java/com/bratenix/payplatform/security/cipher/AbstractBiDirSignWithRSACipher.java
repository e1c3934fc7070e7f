package com.bratenix.payplatform.security.cipher;

import com.bratenix.payplatform.security.cipher.holder.RSACerFileHolder;
import com.bratenix.payplatform.security.cipher.holder.RSAPfxFileHolder;
import com.bratenix.payplatform.security.exception.CipherException;
import com.bratenix.payplatform.security.exception.RSADoSignatureException;
import com.bratenix.payplatform.security.exception.RSAVerifySignatureException;
import com.bratenix.payplatform.security.vo.ParamPacket;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;

/**
 * <p>
 * 双向签名验签：参数MAP转为JSON文本后签名，拆包时先验签再还原MAP
 * <p>
 *
 */
public abstract class AbstractBiDirSignWithRSACipher implements YufuCipher {

    /**
     * 参数文本与MAP的转换
     */
    private static final Gson GSON = new Gson();

    private static final Type PARAMS_TYPE = new TypeToken<Map<String, String>>() { }.getType();

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * <p>
     * 构造函数，密钥由子类从持有对象中读取
     * <p>
     *
     * @param pubKeyHolder 对方公钥证书
     * @param priKeyHolder 本方私钥证书
     */
    AbstractBiDirSignWithRSACipher(final RSACerFileHolder pubKeyHolder, final RSAPfxFileHolder priKeyHolder) {
    }

    @Override
    public ParamPacket doPack(Map<String, String> params) throws CipherException {
        ParamPacket packet = new ParamPacket();
        packet.setReqId(UUID.randomUUID().toString());
        packet.setParams(encodeParams(GSON.toJson(params), packet));
        packet.setSign(doSignature(packet.getParams()));
        return packet;
    }

    @Override
    public Map<String, String> unPack(ParamPacket packet) throws CipherException {
        if (!verifySignature(packet.getParams(), packet.getSign())) {
            throw new RSAVerifySignatureException("Signature verification failed, reqId:" + packet.getReqId());
        }
        return GSON.fromJson(decodeParams(packet), PARAMS_TYPE);
    }

    /**
     * 将参数文本转为打包的参数，仅签名时原样返回
     *
     * @param paramString 参数文本
     * @param packet      打包结果
     * @return String 打包的参数
     * @throws CipherException encap
     */
    String encodeParams(String paramString, ParamPacket packet) throws CipherException {
        return paramString;
    }

    /**
     * 从已验签的打包结果中取出参数文本，仅签名时原样返回
     *
     * @param packet 打包结果
     * @return String 参数文本
     * @throws CipherException encap
     */
    String decodeParams(ParamPacket packet) throws CipherException {
        return packet.getParams();
    }

    /**
     * 签名
     *
     * @param paramString 待签名参数
     * @return String 签名值
     * @throws RSADoSignatureException encap
     */
    abstract String doSignature(String paramString) throws RSADoSignatureException;

    /**
     * 验签
     *
     * @param paramString 待验签参数
     * @param signString  签名值
     * @return boolean 验签结果
     * @throws RSAVerifySignatureException encap
     */
    abstract boolean verifySignature(String paramString, String signString) throws RSAVerifySignatureException;
}
