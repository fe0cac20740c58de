package com.mj.log;

import android.content.Context;
import android.os.AsyncTask;

import com.mj.pay.PayBean;
import com.mj.pay.PayConfig;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 向支付服务器发送请求
 * type 1：支付成功  2：支付失败  3：首次安装激活  4：获取计费类型
 */
public class AppTask extends AsyncTask<String, Void, String> {

	private int type;

	private String url;

	public AppTask(Context context, int type) {
		this(context, type, null, null, null);
	}

	public AppTask(Context context, int type, String info, PayBean payBean, String payType) {
		this.type = type;
		AppInfo appInfo = GetAppInfo.getInstance(context, AppUtils.getInstance(context)).getAllInfo();
		url = appInfo.getMJ_SERVER_URL() + "?type=" + type + param("appid", appInfo.getTD_APP_ID())
				+ param("channel", appInfo.getChType());
		// payBean must not be null for types 1 and 2; the short constructor passes null, so it
		// only fits the other types.
		if (type == 1 || type == 2) {
			url += param("payid", payBean.getPayID()) + param("info", info) + param("paytype", payType)
					+ param("descr", type == 1 ? PayConfig.getPayType() : PayConfig.getErrorChargeType());
		}
	}

	private static String param(String key, String value) {
		// String.valueOf turns a null value into the text "null" rather than throwing, so
		// param("info", null) gives "&info=null".
		return "&" + key + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
	}

	@Override
	protected String doInBackground(String... params) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// 请求失败
			e.printStackTrace();
			// A failed request yields null, so a type 4 task calls ChangePaySDK(null); the tests
			// expect that to select PayConfig.defaultType.
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (type == 4) {
			// 服务器返回的计费类型
			PayConfig.ChangePaySDK(result);
		}
	}

}
