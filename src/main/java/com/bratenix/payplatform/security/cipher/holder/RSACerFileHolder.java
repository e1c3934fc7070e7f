package com.bratenix.payplatform.security.cipher.holder;

/**
 * 对方公钥证书(.cer, X.509)的持有对象
 * 
 * 
 */
public class RSACerFileHolder extends RSAFileHolderAdapter {
}
