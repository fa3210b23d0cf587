/*
 * Fills an AppInfo report from DeviceInfo queries, a string resource and Build fields, plus fixed
 * app-type and company-type labels. The network type is "WIFI" when isWifiConnected holds;
 * otherwise it is the telephony network name.
 */
package com.mj.log;

import android.content.Context;
import android.os.Build;

import com.zssk.mpay.sdk.R;

/**
 * <p>
 * 日志上报对象构建
 * <p>
 */
public final class ReportBuilder {

	private Context context;
	private DeviceInfo deviceInfo;

	public ReportBuilder(Context context, DeviceInfo deviceInfo) {
		this.context = context;
		this.deviceInfo = deviceInfo;
	}

	public final AppInfo buildReport() {
		AppInfo report = new AppInfo();
		report.setAppName(context.getString(R.string.hello_world));
		report.setPackageName(deviceInfo.getPackageName());
		report.setVersionName(deviceInfo.getVersionName());
		report.setVersionCode(deviceInfo.getVersionCode());
		report.setAppType("game_mfsn");
		report.setImei(deviceInfo.getDeviceId2());
		report.setImsi(deviceInfo.getSubscriberId2());
		report.setMac(deviceInfo.getMacAddress2());
		report.setLanguage(deviceInfo.getLanguage());
		report.setMobileType(deviceInfo.getCarrierCode());
		if (deviceInfo.isWifiConnected()) {
			report.setNetType("WIFI");
		} else {
			report.setNetType(deviceInfo.getNetworkTypeName());
		}
		report.setDensity(deviceInfo.getScreenSize());
		// Spaces in the model name become underscores, so "Model X 2" is sent as "Model_X_2".
		report.setPhoneModel(Build.MODEL.replace(" ", "_"));
		report.setPhoneAndroidType(deviceInfo.getSdkVersionInfo());
		String packageName = deviceInfo.getPackageName();
		// The channel id is the last dot-separated segment of the package name, so
		// "com.example.game" gives "game". For a name with no dot, lastIndexOf returns -1 and the
		// whole name is kept.
		String channelId = packageName.substring(packageName.lastIndexOf(".") + 1);
		report.setChannelType("zssk_" + channelId);
		report.setCompanyType("CPS");// CPS渠道
		return report;
	}

}
