package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * 替身（stand-in）：中国移动游戏计费 SDK 不在此重建，不扣费。
 * doBilling 在调用者的线程上回调，结果为 2（未支付）；只有测试自己的调用可以改为 1（已支付）
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static int resultCode = 2;

	public static void setPaidForTest(boolean paid) {
		resultCode = paid ? 1 : 2;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(resultCode, billingIndex, null);
	}

}
