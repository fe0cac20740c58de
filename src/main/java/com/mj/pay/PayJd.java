/*
 * Wraps the GameInterface billing SDK: the constructor initializes it, pay starts billing for
 * MjPay.CURRENTPAYBEAN, and onResult passes the SDK's code to PayBase.PayResult with type "jd" and
 * shows a short toast.
 */
package com.mj.pay;

import android.app.Activity;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class PayJd extends PayBase implements GameInterface.IPayCallback {


	public Activity gContext;
	public PayJd(Activity activity) {
		super(activity);
		gContext=activity;
		// SDK setup runs once for each PayJd, before pay can be called on it.
		GameInterface.initializeApp(gContext);
	}



	/**
	 * 计费结果回调
	 */
	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		
		String result = null;
		// Code 1 is success and 2 is failure; any other code counts as a cancel, which reaches the
		// listener as a failure with info "error".
		switch (resultCode) {
			case 1:
				result = "购买道具：[" + billingIndex + "] 成功！";
				PayResult(true,"success","jd");
				break;
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！";
				PayResult(false,"error","jd");
				break;
			default:
				result = "购买道具：[" + billingIndex + "] 取消！";
				PayResult(false,"error","jd");
				break;
		}
		Toast.makeText(gContext, result, Toast.LENGTH_SHORT).show();
	}



	@Override
	public void pay(IPayListener payinfo) {
		super.iPayListener=payinfo;
		// CURRENTPAYBEAN must be set first, as MjPay.Pay does; passing this makes the SDK answer
		// through onResult.
		GameInterface.doBilling(gContext, true, true, MjPay.CURRENTPAYBEAN.getPayIDForMG(), null, this);

	}



	@Override
	public void payOnDestroy() {

	}
	@Override
	public void payOnResume() {

	}
	@Override
	public void payOnPause() {

	}

}
