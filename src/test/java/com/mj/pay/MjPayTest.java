/*
 * Robolectric tests for MjPay and PayConfig against a local PayServer. setUp clears the GetAppInfo
 * singleton, starts a server that answers channel ch1 with "mj", and installs meta-data pointing
 * at it, so each MjPay reads the fresh app id, channel and URL. The tests follow the asynchronous
 * requests through the server's queue and idle the main looper, since AppTask applies the type-4
 * reply on the main thread.
 */
package com.mj.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.mj.log.GetAppInfo;
import com.mj.server.PayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class MjPayTest {

	private PayServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// GetAppInfo 的单例保留着上一个测试的 Context
		Field instance = GetAppInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so the target object passed to set is null.
		instance.set(null, null);
		// Port 0 lets the system choose a free port; getUrl reports the one chosen.
		server = new PayServer(0, Collections.singletonMap("ch1", "mj"));
		Bundle metaData = new Bundle();
		metaData.putString("TD_APP_ID", "app1");
		metaData.putString("TD_CHANNEL_ID", "ch1");
		metaData.putString("MJ_SERVER_URL", server.getUrl());
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// The shadow package manager serves this info to getApplicationInfo, so GetAppInfo reads
		// these three keys.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).applicationInfo.metaData = metaData;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startGetsPayTypeActivatesOnceAndInitsTCAgent() throws Exception {
		new MjPay(activity);
		// The assertions fix the order: the pay-type request reaches the server before the
		// activation report.
		assertEquals("type=4&appid=app1&channel=ch1", server.nextRequest(5000));
		assertEquals("type=3&appid=app1&channel=ch1", server.nextRequest(5000));
		// Waits at most 500 rounds of 10 ms, about 5 seconds; each idle runs posted main-thread
		// work such as onPostExecute, which applies "mj".
		for (int i = 0; i < 500 && PayConfig.getNetType() != PayConfig.MJ; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(PayConfig.MJ, PayConfig.getNetType());
		assertEquals("init app1 ch1", ShadowLog.getLogsForTag("TCAgent").get(0).msg);
		// Activation is already recorded, so a second MjPay sends only type 4; the 500 ms null
		// poll proves no second type 3 arrives.
		new MjPay(activity);
		assertTrue(server.nextRequest(5000).startsWith("type=4"));
		assertNull(server.nextRequest(500));
	}

	@Test
	public void payAnswersListenerAndReports() throws Exception {
		MjPay mjPay = new MjPay(activity);
		final List<String> answers = new ArrayList<String>();
		IPayListener listener = new IPayListener() {
			public void paySuccess(PayBean payBean) {
				answers.add("success " + payBean.getPayID());
			}

			public void payError(PayBean payBean, String info) {
				answers.add(info + " " + payBean.getPayID());
			}
		};
		mjPay.Pay(mjPay.getPayBeanByPayID(1), listener);
		// GameInterface reports code 2 by default, so the first charge must fail with info "error"
		// for bean 1.
		assertEquals("[error 1]", answers.toString());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("[002]"));
		assertEquals("type=2&appid=app1&channel=ch1&payid=1&info=error&paytype=jd&descr=lt", report());
		GameInterface.setPaidForTest(true);
		// The finally restores the unpaid default so later tests are not affected by this static
		// switch.
		try {
			mjPay.Pay(mjPay.getPayBeanByPayID(2), listener);
		} finally {
			GameInterface.setPaidForTest(false);
		}
		assertEquals("[error 1, success 2]", answers.toString());
		assertEquals("type=1&appid=app1&channel=ch1&payid=2&info=success&paytype=jd&descr=lt", report());
	}

	// 跳过激活和计费类型请求，返回下一个上报
	private String report() throws InterruptedException {
		String request;
		// Startup requests may arrive late and mix with reports; a 5 second timeout gives null,
		// which ends the loop.
		do {
			request = server.nextRequest(5000);
		} while (request != null && (request.startsWith("type=3") || request.startsWith("type=4")));
		return request;
	}

	@Test
	public void getPayBeanByPayIDFindsKnownIDOnly() {
		MjPay mjPay = new MjPay(activity);
		// Pay id 2 maps to the mobile billing index "003"; id 13 is unknown and gives null.
		assertEquals("003", mjPay.getPayBeanByPayID(2).getPayIDForMG());
		assertNull(mjPay.getPayBeanByPayID(13));
	}

	@Test
	public void payConfigMapsTypesAndDescriptions() {
		String[] words = { "mj", "lt", "mj_lt", "lt_mj" };
		// Word i selects net type i + 1, so "mj_lt" gives 3; PayType is set directly so getPayType
		// must map the number back to the same word.
		for (int i = 0; i < words.length; i++) {
			PayConfig.ChangePaySDK(words[i]);
			assertEquals(i + 1, PayConfig.getNetType());
			PayConfig.PayType = i + 1;
			assertEquals(words[i], PayConfig.getPayType());
		}
		for (String word : new String[] { null, "default", "xx" }) {
			// Setting "mj" first means a stale default value cannot make the check pass; null,
			// "default" and an unknown word all must give defaultType.
			PayConfig.ChangePaySDK("mj");
			PayConfig.ChangePaySDK(word);
			assertEquals(PayConfig.defaultType, PayConfig.getNetType());
		}
	}

}
