/*
 * Builds a fixed catalogue of 17 billing points, picks PayConfig.PayType from the SIM carrier
 * code, sends install reports and drives MPay payments for the item in the static currentPay.
 * Callers set currentPay before calling pay2. pay2 stores its callback in a static, and results
 * return through MPaySdkWrapper's listener to PayResultRunnable, which reads both statics.
 * onResume2 and onPause2 forward to the SDK only once a wrapper exists, while onBackPressed2
 * always forwards.
 */
package com.mj.pay;

import android.app.Activity;

import com.mj.log.DeviceInfo;
import com.mj.log.ReportTask;
import com.zssk.mpay.sdk.MPaySDK;
import com.zssk.mpay.sdk.PayParams;
import com.zssk.mpay.sdk.components.MPay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *         <p>
 *         支付管理类
 *         <p>
 * 
 */
public final class PayManager {

	public PayItem bingxuePay;
	public PayItem shikongPay;
	public PayItem guangboPay;
	public PayItem chongjiPay;

	public PayItem hero2Pay;
	public PayItem hero3Pay;
	public PayItem pet1Pay; // 小恶魔-800
	public PayItem pet3Pay; // 玉兔-1000
	public PayItem pet2Pay; // 冰龙-1200

	public PayItem reLifePay; // 复活-400

	public PayItem unLockPay; //全部解锁
	public PayItem upLevPay; //等级提升
	public PayItem fullLevPay; // 所有等级全部提升
	public PayItem libaoPay; //礼包
	public PayItem choukaPay; //抽卡
	public PayItem jingliPay; //点满精力

	public PayItem reLife01Pay; //复活

	/**
	 * Static, so it is shared by every PayManager and read by PayResultRunnable when a result
	 * arrives; it must be set before pay2.
	 */
	public static PayItem currentPay;
	private MPaySdkWrapper sdkWrapper;
	/**
	 * The catalogue, in payId order. findPayById and the constructor rely on index order only
	 * for building the list.
	 */
	public ArrayList<PayItem> payItems = new ArrayList<PayItem>();
	private ReportTask reportTask;
	private Activity activity;
	private DeviceInfo deviceInfo;

	public PayManager(Activity activity) {
		this.activity = activity;

		// payItems is a fresh instance field, so this check is always true at construction and
		// each manager builds its own item objects.
		if (payItems.isEmpty()) {

			// The arguments are payId, payName, price, description, MM code (empty here),
			// reserved1, reserved2 and reserved3. Prices are strings that pay2 parses, so "800"
			// becomes 800.
			bingxuePay = new PayItem("0", "payID_bingxue", "800",
					"立刻购买，清屏利器，暴风雪*5", "", "5161753", "001", "");

			shikongPay = new PayItem("1", "payID_shikong", "800",
					"立刻购买，炫目必杀，黑洞*5", "", "5161754", "002", "");

			guangboPay = new PayItem("2", "payID_guangbo", "800",
					"立刻购买，最终奥义，魔能冲击*5", "", "5161755", "003", "");

			chongjiPay = new PayItem("3", "payID_chongji", "800",
					"立刻购买，通关就靠它，急速冲击*5", "", "5161756", "004", "");

			hero2Pay = new PayItem("4", "payID_Hero2", "1000",
					"购买中国风小仙女，天外飞仙 ，一路过关", "", "5161757", "005", "");

			hero3Pay = new PayItem("5", "payID_Hero3", "1200",
					"购买撒旦之女，恶魔后裔，所向披靡", "", "5161758", "006", "");

			pet1Pay = new PayItem("6", "payID_pet1", "800",
					"购买宠物小恶魔，极恶小助手", "", "5161759", "007", "");

			pet3Pay = new PayItem("7", "payID_pet3", "1000",
					"购买宠物玉兔，不只会卖萌", "", "5161760", "008", "");

			pet2Pay = new PayItem("8", "payID_pet2", "1200",
					"购买宠物冰龙，最强宠物就是它", "", "5161761", "009", "");

			reLifePay = new PayItem("9", "payID_reLife", "400", "复活再战", "",
					"5161762", "010", "");

			unLockPay = new PayItem("10", "payID_unLock", "1000", "开启全部关卡，获得穿越力量", "",
					"5161763", "011", "");
			upLevPay = new PayItem("11", "payID_upLev", "400", "角色提升1级", "",
					"5161764", "012", "12");
			fullLevPay = new PayItem("12", "payID_fullLev", "800", "一劳永逸，一键满级", "",
					"5161765", "013", "");
			libaoPay = new PayItem("13", "payID_libao", "1600", "至尊豪礼，一次获得全部角色和宠物，想怎么玩就怎么玩", "",
					"5161766", "014", "");
			choukaPay = new PayItem("14", "payID_chouka", "1000", "获取全部奖励", "",
					"5161767", "015", "");
			jingliPay = new PayItem("15", "payID_jingli", "800", "完全停不下来，回满精力再接再励", "",
					"5161768", "016", "");

			reLife01Pay = new PayItem("16", "payID_reLife01", "10", "复活再战", "",
					"5161768", "017", "");

			// Items are added in id order, so index i holds payId i, but findPayById matches by id
			// rather than by index.
			this.payItems.add(bingxuePay);
			this.payItems.add(shikongPay);
			this.payItems.add(guangboPay);
			this.payItems.add(chongjiPay);

			this.payItems.add(hero2Pay);
			this.payItems.add(hero3Pay);

			this.payItems.add(pet1Pay);
			this.payItems.add(pet3Pay);
			this.payItems.add(pet2Pay);

			this.payItems.add(reLifePay);

			this.payItems.add(unLockPay);
			this.payItems.add(upLevPay);
			this.payItems.add(fullLevPay);
			this.payItems.add(libaoPay);
			this.payItems.add(choukaPay);
			this.payItems.add(jingliPay);
			this.payItems.add(reLife01Pay);
		}

		//ISP
		deviceInfo = DeviceInfo.getInstance(activity);
		// "LT" selects ZH and "DX" selects DX. Anything else, including null or "YD", selects
		// TPAD. This overwrites any earlier choice made by PayConfig.ChangePaySDK.
		if ((deviceInfo.getCarrierCode() != null)
				&& (deviceInfo.getCarrierCode().equals("LT"))) {
			PayConfig.PayType = PayConfig.ZH;
		} else if ((deviceInfo.getCarrierCode() != null)
				&& (deviceInfo.getCarrierCode().equals("DX"))) {
			PayConfig.PayType = PayConfig.DX;
		} else {
			PayConfig.PayType = PayConfig.TPAD;
		}

		// The type-5 install report is sent on every construction, while the type-3 report below
		// is sent once per install.
		reportTask = new ReportTask(this.activity,
				5, "mfsn_install");
		reportTask.execute("");

		// The SDK wrapper is created here only while PayConfig.ispay is false; otherwise pay2
		// creates it on first use.
		if (PayConfig.ispay == false) {
			sdkWrapper = new MPaySdkWrapper(this.activity);
			// This is a separate DeviceInfo rather than the singleton, but both use the same
			// preferences file, so the flag persists across runs.
			DeviceInfo flags = new DeviceInfo(activity);
			if (!flags.getFlag("first_install")) {
				reportTask = new ReportTask(activity,
						3, "mfsn_install");
				reportTask.execute("");
				// The flag is set right after the report is started, whether or not it succeeds,
				// so this report is never sent a second time.
				flags.setFlag("first_install");
			}
		}
	}

	/**
	 * Scans the list comparing string ids, so findPayById(9) returns reLifePay. An id with no
	 * matching item, such as 17, returns null.
	 */
	public final PayItem findPayById(int payId) {
		PayItem item = null;
		for (int i = 0; i < this.payItems.size(); i++) {
			PayItem candidate = this.payItems.get(i);
			if (candidate.getPayId().equals(String.valueOf(payId))) {
				item = candidate;
				break;
			}
		}

		return item;
	}

	public final void onResume2() {
		if (sdkWrapper != null) {
			MPaySDK.getInstance().onResume();
		}
	}

	/**
	 * currentPay must be set before this is called, because its codes, price and name are read
	 * without a null check.
	 */
	public final void pay2(PayCallback callBack) {

		if (sdkWrapper == null) {
			sdkWrapper = new MPaySdkWrapper(activity);
		}
		// Writes PayResultNotifier's static field through the subclass, so only the most recent
		// callback receives results.
		MPaySdkWrapper.callback = callBack;
		String dxcode = currentPay.getPayIDForReserved1(); /*电信*/
		String ltcode = currentPay.getPayIDForReserved2();/*联通*/
		String ydcode = currentPay.getPayIDForReserved2();/*移动*/
		// The catalogue prices are whole-number strings such as "400"; a non-numeric price would
		// make parseInt throw.
		int price = Integer.parseInt(currentPay.getPayPrice());
		PayParams params = new PayParams();
		// Each key is filled from the item; for upLevPay, for example, "5161764" goes under
		// paycode_dx and "012" under the other two keys.
		HashMap<String, String> paycodes = new HashMap<String, String>();
		paycodes.put("paycode_dx", dxcode);
		paycodes.put("paycode_lt",ltcode);
		paycodes.put("paycode_yd", ydcode);
		params.setPaycodes(paycodes);
		// Requests one unit at the item's price, with a coin count of zero.
		params.setBuyNum(1);
		params.setCoinNum(0);
		params.setPrice(price);
		params.setProductName(currentPay.getPayName());
		MPay.getInstance().pay(params);
	}

	public final void onPause2() {
		if (sdkWrapper != null) {
			MPaySDK.getInstance().onPause();
		}
	}

	/**
	 * Forwards without checking for a wrapper, unlike onResume2 and onPause2.
	 */
	public final void onBackPressed2() {
		MPaySDK.getInstance().onBackPressed();

	}

	/**
	 * Reads the wrapper's activity, so a wrapper must already exist, which holds once ispay was
	 * false at construction or pay2 has run.
	 */
	public final void showMoreGame() {
		MPaySDK.getInstance().moreGame(sdkWrapper.activity);
	}
}
