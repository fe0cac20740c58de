/*
 * Holds three strings read from the app's meta-data bundle; GetAppInfo builds a new one per call
 * and AppTask reads them to build request URLs.
 */
package com.mj.log;

import android.os.Bundle;

/**
 * 应用信息，来自 AndroidManifest 的 meta-data
 */
public class AppInfo {

	private String TD_APP_ID;
	private String chType;
	// 支付服务器地址
	private String MJ_SERVER_URL;

	/**
	 * A key missing from the bundle leaves its field null; an empty Bundle gives three nulls.
	 */
	AppInfo(Bundle metaData) {
		TD_APP_ID = metaData.getString("TD_APP_ID");
		chType = metaData.getString("TD_CHANNEL_ID");
		MJ_SERVER_URL = metaData.getString("MJ_SERVER_URL");
	}

	public String getTD_APP_ID() {
		return TD_APP_ID;
	}

	public String getChType() {
		return chType;
	}

	public String getMJ_SERVER_URL() {
		return MJ_SERVER_URL;
	}

}
