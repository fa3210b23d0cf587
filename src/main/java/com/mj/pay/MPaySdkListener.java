/*
 * Receives MPaySDK callbacks on behalf of the owning wrapper. Exit results show a toast and may
 * finish the wrapper's activity. Payment codes 10, 11 and 12 show a toast and forward success or
 * failure, with a message, to the wrapper's notifyResult. Login results are ignored.
 */
package com.mj.pay;

import android.widget.Toast;

import com.zssk.mpay.sdk.IMPaySDKListener;
import com.zssk.mpay.sdk.LoginResult;

/**
 * <p>
 * MPaySDK监听
 * <p>
 */
final class MPaySdkListener implements IMPaySDKListener {
	final MPaySdkWrapper owner;

	MPaySdkListener(MPaySdkWrapper wrapper) {
		owner = wrapper;
	}

	public final void onExitResult(int code) {
		// Code 13 finishes the activity and 14 only shows a toast; any other code does nothing.
		if (code == 13) {
			Toast.makeText(owner.activity, "退出!", Toast.LENGTH_SHORT).show();
			owner.activity.finish();
		} else if (code == 14)
			Toast.makeText(owner.activity, "取消退出!", Toast.LENGTH_SHORT).show();
	}

	public final void onLoginResult(LoginResult result) {
	}

	public final void onResult(int code, String message) {

		// Codes other than 10, 11 and 12 are dropped, so no pay callback or report follows for
		// them.
		switch (code) {
		case 10:
			Toast.makeText(owner.activity, "付费成功!", Toast.LENGTH_SHORT).show();
			owner.notifyResult(true, "success");
			break;
		case 11:
			Toast.makeText(owner.activity, "付费失败!", Toast.LENGTH_SHORT).show();
			owner.notifyResult(false, "error:" + message);
			break;
		case 12:
			Toast.makeText(owner.activity, "付费取消!", Toast.LENGTH_SHORT).show();
			owner.notifyResult(false, "Cancel");
			break;
		}
	}

}
