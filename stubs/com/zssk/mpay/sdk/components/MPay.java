/*
 * Stand-in for the outside billing SDK's payment component (com.zssk.mpay.sdk.components),
 * which no registry serves and which is not rebuilt here: every payment answers unpaid (11)
 * to the listener set on MPaySDK. Only a test's own call to setAnswer gives 10 (paid) or
 * 12 (cancelled).
 */
package com.zssk.mpay.sdk.components;

import com.zssk.mpay.sdk.MPaySDK;
import com.zssk.mpay.sdk.PayParams;

public class MPay {
	private static final MPay instance = new MPay();
	private int answer = 11;

	public static MPay getInstance() {
		return instance;
	}

	/** For tests only. */
	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public void pay(PayParams params) {
		MPaySDK.getInstance().getSDKListener().onResult(answer,
				"billing stand-in: " + params.getProductName() + ", price " + params.getPrice());
	}
}
