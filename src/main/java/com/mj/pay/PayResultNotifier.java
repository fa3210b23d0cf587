/*
 * Base class for SDK wrappers that turns a payment outcome into a callback on the UI thread.
 * notifyResult stores success and message on the instance, then posts a PayResultRunnable that
 * reads them back. The callback is a static shared by all instances.
 */
package com.mj.pay;

import android.app.Activity;
import android.content.Context;

import com.mj.log.ReportTask;

/**
 * <p>
 * 支付结果监听
 * <p>
 */
public abstract class PayResultNotifier {
	Context context;
	ReportTask reportTask;
	String message;
	boolean success;
	public static PayCallback callback;

	public PayResultNotifier(Activity activity) {
		this.context = activity;
	}

	protected final void notifyResult(boolean success, String message) {
		// The fields are set before posting, so the runnable, which runs later on the UI thread,
		// sees this result; a second result arriving before it runs would overwrite them.
		this.success = success;
		this.message = message;
		try {
			((Activity) this.context).runOnUiThread(new PayResultRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
