/*
 * Base for billing SDK wrappers that turns an SDK outcome into a callback on the UI thread. A
 * subclass's pay stores the listener in the static iPayListener. When the SDK answers, the
 * subclass calls PayResult, which records info and type, starts an AppTask statistics job (kind 1
 * for success, 2 for failure) and then calls paySuccess or payError with MjPay.CURRENTPAYBEAN.
 * Nothing is reported unless both that item and the listener are set.
 */
package com.mj.pay;

import android.app.Activity;
import android.content.Context;

import com.mj.log.AppTask;

public abstract class PayBase {

	/**
	 * Static, so it is shared by all subclasses and the last pay call sets it.
	 */
	public static IPayListener iPayListener;

	/**
	 * 发送充值结果
	 */
	protected void PayResult(boolean result, String info, String payType) {
		// Kept in fields because the runnable reads them when it runs on the UI thread, not when
		// it is posted.
		payResult = result;
		this.info = info;
		this.payType = payType;
		// The cast holds because the constructor only accepts an Activity; any exception is
		// printed and the result is dropped.
		try {
			((Activity) gContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (null != MjPay.CURRENTPAYBEAN && null != iPayListener) {
						// A null info is sent as an empty string, so payError never receives null.
						if (PayBase.this.info == null) {
							PayBase.this.info = "";
						}
						if (payResult == true) {
							//统计使用
							mAppTask = new AppTask(gContext, 1, PayBase.this.info,
									MjPay.CURRENTPAYBEAN, PayBase.this.payType);
							mAppTask.execute("");
							iPayListener.paySuccess(MjPay.CURRENTPAYBEAN);

						} else {
							//统计使用
							mAppTask = new AppTask(gContext, 2, PayBase.this.info,
									MjPay.CURRENTPAYBEAN, PayBase.this.payType);
							mAppTask.execute("");
							iPayListener.payError(MjPay.CURRENTPAYBEAN, PayBase.this.info);

						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发送充值结果
	 */
	protected void PayResult(boolean result, int info, String payType) {

		// The code is turned into its decimal text, for example 2 becomes "2", and is reported
		// like a string info.
		PayResult(result, info + "", payType);
	}

	/**
	 * 发送充值结果
	 */
	protected void PayResult(String info, String payType) {
		this.info = info;
		this.payType = payType;
		try {
			((Activity) gContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// This variant only starts a kind 2 statistics job and calls neither
					// paySuccess nor payError, yet it still needs a listener to be set.
					if (null != MjPay.CURRENTPAYBEAN && null != iPayListener) {
						mAppTask = new AppTask(gContext, 2, PayBase.this.info,
								MjPay.CURRENTPAYBEAN, PayBase.this.payType);
						mAppTask.execute("");

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public abstract void payOnPause();

	public abstract void payOnResume();

	public abstract void payOnDestroy();

	public abstract void pay(IPayListener payinfo);

	private Context gContext;

	public PayBase(Activity activity) {
		this.gContext = activity;
	}

	private static final String TAG = "PayBase";
	private boolean payResult;

	private String payType;

	private String info;

	private AppTask mAppTask;

}
