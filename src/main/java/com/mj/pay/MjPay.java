/*
 * Builds a fixed catalogue of thirteen PayBean items and sends a purchase through the PayJd
 * billing wrapper. The constructor loads the catalogue. Unless PayConfig.ispay is set, it then
 * reads app info, resets the charge type to the default, starts AppTask jobs for the charge type
 * and for first-install activation, and creates PayJd and TCAgent analytics. Pay stores the chosen
 * item in the static CURRENTPAYBEAN, which PayBase and PayJd read later, so it must be set before
 * any billing call. The resume and pause hooks forward to TCAgent.
 */
package com.mj.pay;

import android.app.Activity;

import com.mj.log.AppInfo;
import com.mj.log.AppTask;
import com.mj.log.AppUtils;
import com.mj.log.GetAppInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class MjPay {

	/**
	 * Activity上下文
	 */
	private Activity gContext;

	/**
	 * 计费点对象的集合
	 */
	public ArrayList<PayBean> payBeans = new ArrayList<PayBean>();

	/**
	 * 当前记费点
	 *
	 */
	public static PayBean CURRENTPAYBEAN;
	/**
	 * Created in initPay when billing is enabled, or lazily by Pay(int, ...) otherwise, and stays
	 * null until one of them runs.
	 */
	private PayJd paySDKJD;

	private AppUtils mAppUtils = null;
	private AppInfo mAppInfo = null;

	public MjPay(Activity activity) {
		gContext = activity;
		/**
		 * 加载计费点
		 */
		if (payBeans.isEmpty()) {
			// The list is always empty here because its initializer has just run, so all thirteen
			// items are built on every construction and the public payBean fields get new objects
			// each time.
			payBean1 = new PayBean("0", "PayID_huojiandan", "600", "火箭弹",
					"000026000", "1", "001", "30000904662401", "wo", "dx", "r1",
					"r2", "r3");
			payBean2 = new PayBean("1", "PayID_hudun", "400", "无敌护盾",
					"000026001", "2", "002", "30000904662402", "wo", "dx", "r1",
					"r2", "r3");
			payBean3 = new PayBean("2", "PayID_hero2", "800", "火凤凰战机",
					"000026002", "3", "003", "30000904662403", "wo", "dx", "r1",
					"r2", "r3");
			payBean4 = new PayBean("3", "PayID_hero3", "1000", "蜂鸟战机",
					"000026003", "4", "004", "30000904662404", "wo", "dx", "r1",
					"r2", "r3");
			payBean5 = new PayBean("4", "PayID_kuangbao", "800", "狂暴道具",
					"000026004", "5", "005", "30000904662405", "wo", "dx", "r1",
					"r2", "r3");
			payBean6 = new PayBean("5", "PayID_fireUpAll", "10", "顶级强化",
					"000026005", "6", "006", "30000904662406", "wo", "dx", "r1",
					"r2", "r3");
			payBean7 = new PayBean("6", "PayID_reLife", "200", "复活", "000026006",
					"7", "007", "30000904662407", "wo", "dx", "r1", "r2", "r3");
			payBean8 = new PayBean("7", "PayID_libaoDenglu", "2000", "登陆礼包",
					"000026007", "8", "011", "30000904662408", "wo", "dx", "r1",
					"r2", "r3");
			payBean9 = new PayBean("8", "PayID_libaoXunbao", "1000", "寻宝礼包",
					"000026009", "10", "009", "30000904662410", "wo", "dx",
					"r1", "r2", "r3");
			payBean10 = new PayBean("9", "PayID_libaoBid", "2900", "大礼包",
					"000026011", "12", "010", "30000904662412", "wo", "dx",
					"r1", "r2", "r3");
			payBean11 = new PayBean("10", "PayID_libaoChoujiang", "1200",
					"抽奖礼包", "000026008", "9", "010", "30000904662409", "wo",
					"dx", "r1", "r2", "r3");
			payBean12 = new PayBean("11", "PayID_libaoZanting", "1200",
					"暂停礼包", "000026010", "11", "010", "30000904662411", "wo",
					"dx", "r1", "r2", "r3");
			payBean13 = new PayBean("12", "PayID_reLifeFirst", "10", "首次复活",
					"000026010", "11", "008", "30000904662411", "wo", "dx",
					"r1", "r2", "r3");
			// Insertion order sets the scan order of getPayBeanByPayID, which returns the first
			// match.
			payBeans.add(payBean1);
			payBeans.add(payBean2);
			payBeans.add(payBean3);
			payBeans.add(payBean4);
			payBeans.add(payBean5);
			payBeans.add(payBean6);
			payBeans.add(payBean7);
			payBeans.add(payBean8);
			payBeans.add(payBean9);
			payBeans.add(payBean10);
			payBeans.add(payBean11);
			payBeans.add(payBean12);
			payBeans.add(payBean13);
		}
		// 判断是否开关
		if (!PayConfig.ispay) {

			// mAppInfo must be filled before initPay, which reads the analytics app ID and channel
			// from it; when ispay is true these stay null and initPay is skipped.
			mAppUtils = AppUtils.getInstance(gContext);
			mAppInfo = GetAppInfo.getInstance(gContext, mAppUtils).getAllInfo();
			/*
			 * 获取默认计费类型
			 */

			PayConfig.PayType = PayConfig.getdefaultType();

			/*
			 * 通过网络方式获取计费类型
			 */

			getPayType();

			/*
			 * 判断首次安装
			 */

			firstInstall();

			/*
			 * 初始化计费sdk
			 */

			initPay();

		}

	}

	public PayBean payBean1;
	public PayBean payBean2;
	public PayBean payBean3;
	public PayBean payBean4;
	public PayBean payBean5;
	public PayBean payBean6;
	public PayBean payBean7;
	public PayBean payBean8;
	public PayBean payBean9;
	public PayBean payBean10;
	public PayBean payBean11;
	public PayBean payBean12;
	public PayBean payBean13;

	private void initPay() {
		/**
		 *初始化计费对象
		 */

		paySDKJD = new PayJd(gContext);
		TCAgent.init(gContext, mAppInfo.getTD_APP_ID(), mAppInfo.getChType());

	}

	/**
	 * 调用扣费方法进行扣费
	 */
	public void Pay(PayBean payBean, IPayListener payinfo) {

		// Stored statically so the PayJd and PayBase result callbacks, which hold no reference to
		// this object, can read the item being bought.
		CURRENTPAYBEAN = payBean;

		// With billing switched off, the listener gets success at once on the caller's thread, and
		// no SDK call or statistics task runs.
		if (PayConfig.ispay) {

			payinfo.paySuccess(CURRENTPAYBEAN);

		} else {

			// Copies the type last chosen by PayConfig.getdefaultType or ChangePaySDK into
			// PayType, which PayConfig.getPayType and getErrorChargeType then describe.
			PayConfig.PayType = PayConfig.getNetType();
			Pay(PayConfig.PayType, payinfo);

		}

	}

	public void Pay(int PayType, IPayListener payinfo) {
		// Lazy creation covers the case where the constructor skipped initPay.
		if (paySDKJD == null) {
			paySDKJD = new PayJd(gContext);
		}
		paySDKJD.pay(payinfo);
	}

	/*
	 * 初始化激活接口
	 */
	public void initInstall() {
		AppTask mConnectNetTask = new AppTask(gContext, 3);
		mConnectNetTask.execute("");

	}

	/**
	 * 首次安装用于判断是否激活
	 */
	private void firstInstall() {
		AppUtils appUtils = new AppUtils(gContext);
		boolean firInstall = appUtils
				.getBooleanValueFromSp("first_install");
		// A false flag starts activation, and true is then saved so later constructions skip it.
		if (firInstall == false) {
			initInstall(); // 初始化
			appUtils.commit("first_install", true);
		}

	}

	public void getPayType() {

		// The constructor has already set the default type before this job starts, so the default
		// stands until PayNetType is changed.
		AppTask mPayTypeNetTask = new AppTask(gContext, 4);
		mPayTypeNetTask.execute("");

	}

	public void payOnDestroy() {

	}

	/**
	 * 通过计费点ID查找计费点实体，找不到时返回null
	 */
	public PayBean getPayBeanByPayID(int ID) {
		PayBean payBean = null;
		for (int i = 0; i < payBeans.size(); i++) {
			payBean = payBeans.get(i);
			// Matching is by string: the int becomes its decimal text, so ID 3 matches a PayID of
			// "3" but not "03", and null comes back when nothing matches.
			if (payBean.getPayID().equals(ID + "")) {

				return payBean;
			}
		}
		return null;
	}

	/**
	 * Forwards the host Activity's resume to TCAgent analytics.
	 */
	public void payOnResume() {
		// 数据统计
		TCAgent.onResume(gContext);

	}

	public void payOnPause() {
		// 数据统计
		TCAgent.onPause(gContext);

	}

}
