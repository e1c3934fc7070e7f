/*
 * Carries one packed request between the two sides. doPack fills in the request id, params,
 * signature and, for encrypting ciphers, the RSA-encrypted AES key. unPack reads them back after
 * checking the signature over params.
 */
package com.bratenix.payplatform.security.vo;

import java.io.Serializable;

/**
 * <p>
 * 请求参数打包结果：请求ID、参数(加密类型下为加密后的参数)、签名值、RSA加密后的AES KEY
 * <p>
 *
 */
public class ParamPacket implements Serializable {

    /**
     * Changing this value makes packets serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4306148815927435521L;

    /**
     * 请求ID
     */
    private String reqId;

    /**
     * 参数
     */
    private String params;

    /**
     * 签名值
     */
    private String sign;

    /**
     * RSA加密后的AES KEY，仅签名时为null
     */
    private String aesKey;

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
