/*
 * One charge point's codes, set once through the constructor and never changed; only the pay id
 * and the mobile billing index can be read back.
 */
package com.mj.pay;

/**
 * 计费点
 */
public class PayBean {

	private String payID;
	private String payCode;
	private String price;
	private String name;
	private String ltCode;
	private String ltIndex;
	// 中国移动游戏计费的计费点索引
	private String payIDForMG;
	private String mmCode;
	private String wo;
	private String dx;
	private String r1;
	private String r2;
	private String r3;

	/**
	 * All thirteen arguments are strings, so a swapped pair still compiles; keep the order in step
	 * with every caller.
	 */
	public PayBean(String payID, String payCode, String price, String name,
			String ltCode, String ltIndex, String payIDForMG, String mmCode,
			String wo, String dx, String r1, String r2, String r3) {
		this.payID = payID;
		this.payCode = payCode;
		this.price = price;
		this.name = name;
		this.ltCode = ltCode;
		this.ltIndex = ltIndex;
		this.payIDForMG = payIDForMG;
		this.mmCode = mmCode;
		this.wo = wo;
		this.dx = dx;
		this.r1 = r1;
		this.r2 = r2;
		this.r3 = r3;
	}

	public String getPayID() {
		return payID;
	}

	public String getPayIDForMG() {
		return payIDForMG;
	}

}
