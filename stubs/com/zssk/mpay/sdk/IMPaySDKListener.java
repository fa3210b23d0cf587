/*
 * Stand-in for the outside billing SDK's listener (com.zssk.mpay.sdk), which no registry
 * serves: only the members this module calls.
 */
package com.zssk.mpay.sdk;

public interface IMPaySDKListener {

	/** 13: the player confirmed exit; 14: the player stays. */
	void onExitResult(int code);

	void onLoginResult(LoginResult result);

	/** 10: paid; 11: not paid; 12: cancelled. */
	void onResult(int code, String message);
}
