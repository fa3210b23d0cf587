/*
 * Initializes the MPaySDK singleton with the activity and registers a listener bound to this
 * wrapper, so SDK results reach the inherited notifyResult.
 */
package com.mj.pay;

import android.app.Activity;

import com.zssk.mpay.sdk.IMPaySDKListener;
import com.zssk.mpay.sdk.MPaySDK;

/**
 * <p>
 * MPay SDK包装类
 * <p>
 */
public final class MPaySdkWrapper extends PayResultNotifier {

	public Activity activity;
	/**
	 * Created during field initialization, which runs before the constructor body, so the listener
	 * is ready when it is registered.
	 */
	private IMPaySDKListener listener = new MPaySdkListener(this);

	public MPaySdkWrapper(Activity activity) {
		super(activity);
		this.activity = activity;
		MPaySDK.getInstance().init(this.activity);
		MPaySDK.getInstance().setSDKListener(this.listener);

	}
}
