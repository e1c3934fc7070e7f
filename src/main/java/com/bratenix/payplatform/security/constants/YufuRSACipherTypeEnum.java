package com.bratenix.payplatform.security.constants;

/**
 * 密钥算法配置类
 * 
 * 
 */
public enum YufuRSACipherTypeEnum { 

	/**
	 * 双向加密 + 双向证书的签名、验签，证签名采用 SHA1WithRSA 算法，公加密采用RSA算法（证书私钥加密，证书公钥加密）
	 * 
	 */
	BIDIRECTIONAL_ENCRYPTION_AND_SIGNATURE_WITH_CFCA,

	/**
	 * 双向加密 + 双向证书的签名、验签，证签名采用 SHA1WithRSA 算法，公加密采用RSA算法（证书私钥加密，证书公钥加密）
	 * 
	 */
	BIDIRECTIONAL_ENCRYPTION_AND_SIGNATURE_WITH_YUFU,
	
	/**
     * 双向证书的签名、验签，证签名采用 SHA1WithRSA 算法
     * 
     */
	BIDIRECTIONAL_SIGNATURE_WITH_CFCA,

	/**
	 * 双向证书的签名、验签，证签名采用 SHA1WithRSA 算法
	 * 
	 */
	BIDIRECTIONAL_SIGNATURE_WITH_YUFU;

}
