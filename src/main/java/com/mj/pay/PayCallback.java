package com.mj.pay;

/**
 * 
 *         <p>
 *         支付回调接口
 *         <p>
 * 
 */
public interface PayCallback {

	/**
	 * 支付成功回调
	 */
	void onPaySuccess(PayItem payItem);

	/**
	 * 支付失败回调
	 */
	void onPayFailure(PayItem payItem);
}
