/*
 * Stand-in for the outside billing SDK (com.zssk.mpay.sdk), which no registry serves and which
 * is not rebuilt here: it keeps the Activity and listener it is given, asks the player to
 * confirm exit and shows a notice for more games. No billing, login or network.
 */
package com.zssk.mpay.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class MPaySDK {
	private static final MPaySDK instance = new MPaySDK();
	private Activity activity;
	private IMPaySDKListener listener;

	public static MPaySDK getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void setSDKListener(IMPaySDKListener listener) {
		this.listener = listener;
	}

	public IMPaySDKListener getSDKListener() {
		return listener;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** Asks the player on the Activity given to init: exit answers 13, stay answers 14. */
	public void onBackPressed() {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitResult(13);
					}
				})
				.setNegativeButton("Stay", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitResult(14);
					}
				})
				.show();
	}

	public void moreGame(Activity activity) {
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}
}
