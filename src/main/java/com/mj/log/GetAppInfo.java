/*
 * Process-wide singleton that re-reads the app's meta-data on each getAllInfo call and wraps it in
 * a new AppInfo.
 */
package com.mj.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取应用的 meta-data
 */
public class GetAppInfo {

	private static GetAppInfo instance;

	private Context context;

	private GetAppInfo(Context context) {
		// Keeping the application context stops the static instance from holding on to an
		// Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first call's context is used; the tests reset the static field by reflection to
	 * start over.
	 */
	public static synchronized GetAppInfo getInstance(Context context, AppUtils appUtils) {
		if (instance == null) {
			instance = new GetAppInfo(context);
		}
		return instance;
	}

	public AppInfo getAllInfo() {
		Bundle metaData = null;
		try {
			metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// An app without meta-data gives a null bundle, so an empty Bundle stands in and AppInfo's
		// getters return null instead of failing.
		return new AppInfo(metaData == null ? new Bundle() : metaData);
	}

}
