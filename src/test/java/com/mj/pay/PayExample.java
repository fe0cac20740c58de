/*
 * Example of a game Activity wiring MjPay into its lifecycle, printing results instead of
 * asserting. It starts a server that answers channel "example" with "lt_mj", points the meta-data
 * at it and launches the activity. It then waits until the pay type becomes LT_MJ, pays for ids 0
 * and 6, and prints each listener answer and the latest toast.
 */
package com.mj.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.mj.server.PayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * 示例：游戏的 Activity 使用 MjPay。运行：mvn -q test -Dtest=PayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	// 游戏的 Activity
	public static class GameActivity extends Activity {

		MjPay mjPay;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// MjPay is built in onCreate, so it exists before onResume calls payOnResume.
			mjPay = new MjPay(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			mjPay.payOnResume();
		}

		@Override
		protected void onPause() {
			super.onPause();
			mjPay.payOnPause();
		}

	}

	@Test
	public void run() throws Exception {
		// 宿主的部分：支付服务器替身和 meta-data
		PayServer server = new PayServer(0, Collections.singletonMap("example", "lt_mj"));
		Bundle metaData = new Bundle();
		metaData.putString("TD_APP_ID", "example-app");
		metaData.putString("TD_CHANNEL_ID", "example");
		metaData.putString("MJ_SERVER_URL", server.getUrl());
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).applicationInfo.metaData = metaData;

		// setup() runs create, start and resume, so MjPay is built and its startup requests are
		// sent here.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		MjPay mjPay = controller.get().mjPay;
		// Drains the two startup requests without checking them, so each later nextRequest waits
		// for a pay report.
		server.nextRequest(5000);
		server.nextRequest(5000);
		// Gives up after about 5 seconds and prints whatever type is set then.
		for (int i = 0; i < 500 && PayConfig.getNetType() != PayConfig.LT_MJ; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("pay type: " + PayConfig.getNetType());

		IPayListener listener = new IPayListener() {
			public void paySuccess(PayBean payBean) {
				System.out.println("paySuccess " + payBean.getPayID());
			}

			public void payError(PayBean payBean, String info) {
				System.out.println("payError " + payBean.getPayID() + " " + info);
			}
		};
		for (int id : new int[] { 0, 6 }) {
			mjPay.Pay(mjPay.getPayBeanByPayID(id), listener);
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// Takes this charge's report off the queue before the next charge, so reports are not
			// mixed up.
			server.nextRequest(5000);
		}
		System.out.println("getPayBeanByPayID(99): " + mjPay.getPayBeanByPayID(99));
		// Pausing runs payOnPause before the activity is torn down.
		controller.pause().stop().destroy();
		server.stop();
	}

}
