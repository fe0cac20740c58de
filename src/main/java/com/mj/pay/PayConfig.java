/*
 * Global static switches for billing: ispay bypasses the SDK, and the codes MJ, LT, MJ_LT and
 * LT_MJ (1 to 4) select a charge type. PayNetType holds the type chosen by getdefaultType or
 * ChangePaySDK. MjPay.Pay copies it into PayType, which getPayType and getErrorChargeType turn
 * into short text.
 */
package com.mj.pay;

public class PayConfig {

	// 都不启用  直接返回成功
	public static boolean ispay = false;
	// mj启用
	public static final int MJ = 1;

	// lt启用
	public static final int LT = 2;
	public static final int MJ_LT = 3;
	public static final int LT_MJ = 4;
	
	//默认计费类型
	public static int defaultType= LT;

	/**
	 * Also resets PayNetType to the default, so a type set earlier by ChangePaySDK is dropped.
	 */
	public static int getdefaultType() {
		
		PayNetType = defaultType;
		
		return defaultType;
	}

	
	public static int PayType;

	public static int PayNetType;

	public static final String MjPayDescr = "mj_pay";

	public static final String LtPayDescr = "lt_pay d";
	
	public static final String MJ_ZHPayDescr = "mj_lt_pay";

	public static final String LT_MJPayDescr = "lt_mj_pay";

	/**
	 * 获取扣费类型的描述
	 */
	public static String getPayType() {
		String descr;
			
			// Any other value, such as 0 before PayType is first set, is described as "mj_lt".
			switch (PayType) {
			case MJ:
				descr = "mj";
				break;
			case LT:
				descr = "lt";
				break;
			case MJ_LT:
				descr = "mj_lt";
				break;
			case LT_MJ:
				descr = "lt_mj";
				break;
			default:
				descr = "mj_lt";
				break;
			}

		return descr;
	}
	
	
	public static void ChangePaySDK(String type) {

		// Null, empty, "default" and unknown names all fall back to defaultType; for example
		// "lt_mj" gives 4, and "xyz" gives 2 while defaultType is LT.
		if (type != null && !type.equals("") && !type.equals("default")) {

			if (type.equals("mj")) {
				PayNetType = MJ;
			} else if (type.equals("lt")) {
				PayNetType = LT;
			} else if (type.equals("mj_lt")) {
				PayNetType = MJ_LT;
			} else if (type.equals("lt_mj")) {
				PayNetType = LT_MJ;
			}else{
				PayNetType= defaultType; 
			}
		} else {

			PayNetType= defaultType; 

		}

	}
	
	public static int getNetType() {
		
		return PayNetType;
	}

	/**
	 * 获取错误支付类型
	 */
	public static String getErrorChargeType() {

		String descr = "mj";
		// Same mapping as getPayType, including the "mj_lt" fallback.
		switch (PayType) {
		case MJ:
			descr = "mj";
			break;
		case LT:
			descr = "lt";
			break;
		case MJ_LT:
			descr = "mj_lt";
			break;
		case LT_MJ:
			descr = "lt_mj";
			break;
		default:
			descr = "mj_lt";
			break;
		}

		return descr;
	}

	public static boolean debug = true;

}
