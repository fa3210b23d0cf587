/*
 * Collects sixteen device and app values for one log report, each set separately, and turns them
 * into form fields for an HTTP form post. toFormFields emits every field in declaration order
 * whether it was set or not. A field that was never set goes out as a pair with a null value.
 */
package com.mj.log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * 日志上报对象
 * <p>
 */
public final class AppInfo {

	/**
	 * Each field is written only by its setter and read only by toFormFields; the class has no
	 * getters.
	 */
	private String appName;
	private String packageName;
	private String versionName;
	private String versionCode;
	private String appType;
	private String imei;
	private String imsi;
	private String mac;
	private String language;
	private String mobileType;
	private String netType;
	private String density;
	private String phoneModel;
	private String phoneAndroidType;
	private String channelType;
	private String companyType;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMobileType(String mobileType) {
		this.mobileType = mobileType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public void setDensity(String density) {
		this.density = density;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public void setPhoneAndroidType(String phoneAndroidType) {
		this.phoneAndroidType = phoneAndroidType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	/**
	 * The report as form fields, one per value, named as the setters are.
	 */
	public List<NameValuePair> toFormFields() {
		// A new modifiable list is built on every call, so callers may append to it: ReportTask
		// adds type, message and the pay fields after these sixteen.
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		// Keys are string literals, so renaming a field leaves its key unchanged. Both the report
		// server and the tests read these keys, for example appName and channelType, so changing a
		// key breaks them.
		fields.add(new BasicNameValuePair("appName", appName));
		fields.add(new BasicNameValuePair("packageName", packageName));
		fields.add(new BasicNameValuePair("versionName", versionName));
		fields.add(new BasicNameValuePair("versionCode", versionCode));
		fields.add(new BasicNameValuePair("appType", appType));
		fields.add(new BasicNameValuePair("imei", imei));
		fields.add(new BasicNameValuePair("imsi", imsi));
		fields.add(new BasicNameValuePair("mac", mac));
		fields.add(new BasicNameValuePair("language", language));
		fields.add(new BasicNameValuePair("mobileType", mobileType));
		fields.add(new BasicNameValuePair("netType", netType));
		fields.add(new BasicNameValuePair("density", density));
		fields.add(new BasicNameValuePair("phoneModel", phoneModel));
		fields.add(new BasicNameValuePair("phoneAndroidType", phoneAndroidType));
		fields.add(new BasicNameValuePair("channelType", channelType));
		fields.add(new BasicNameValuePair("companyType", companyType));
		return fields;
	}
}
