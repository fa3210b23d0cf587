/*
 * Runs on the UI thread after a payment result and does nothing unless both currentPay and the
 * static callback are set. It then calls onPaySuccess or onPayFailure with currentPay. It also
 * starts a report task, type 1 for success or type 2 for failure, carrying the stored message.
 */
package com.mj.pay;

import com.mj.log.ReportTask;

/**
 * <p>
 * 支付结果
 * <p>
 */
final class PayResultRunnable implements Runnable {
	final PayResultNotifier owner;

	PayResultRunnable(PayResultNotifier notifier) {
		this.owner = notifier;
	}

	public final void run() {
		if ((PayManager.currentPay == null)
				|| (PayResultNotifier.callback == null))
			return;
		// A null message is replaced with "", so the report always receives a string.
		if (this.owner.message == null)
			this.owner.message = "";
		if (this.owner.success) {
			PayResultNotifier.callback.onPaySuccess(PayManager.currentPay);
			this.owner.reportTask = new ReportTask(this.owner.context,
					1, this.owner.message,
					PayManager.currentPay);
			this.owner.reportTask.execute("");
		} else {
			PayResultNotifier.callback.onPayFailure(PayManager.currentPay);
			this.owner.reportTask = new ReportTask(this.owner.context,
					2, this.owner.message,
					PayManager.currentPay);
			this.owner.reportTask.execute("");
		}
	}

}
