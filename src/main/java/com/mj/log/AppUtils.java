/*
 * Stores and reads boolean flags in the private preferences file "mj_pay"; a key never written
 * reads as false.
 */
package com.mj.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用 SharedPreferences 保存标志
 */
public class AppUtils {

	private static AppUtils instance;

	private SharedPreferences sp;

	public AppUtils(Context context) {
		sp = context.getSharedPreferences("mj_pay", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first caller's context is kept; later calls return the same instance whatever
	 * context they pass.
	 */
	public static synchronized AppUtils getInstance(Context context) {
		if (instance == null) {
			instance = new AppUtils(context);
		}
		return instance;
	}

	public boolean getBooleanValueFromSp(String key) {
		return sp.getBoolean(key, false);
	}

	public void commit(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

}
