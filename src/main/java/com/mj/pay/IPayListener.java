/*
 * Callback that receives the charged PayBean, plus an info text on failure.
 */
package com.mj.pay;

/**
 * 扣费结果回调
 */
public interface IPayListener {

	void paySuccess(PayBean payBean);

	void payError(PayBean payBean, String info);

}
