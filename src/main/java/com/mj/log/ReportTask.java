package com.mj.log;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mj.pay.PayConfig;
import com.mj.pay.PayItem;
import com.zssk.mpay.sdk.R;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p>
 * 日志上报任务
 * <p>
 */
public final class ReportTask extends AsyncTask<String, Void, String> {

	private Context context;
	private int type;
	private String message;
	private PayItem payItem;

	/**
	 * type 5 is the install report and 3 the first-install report.
	 */
	public ReportTask(Context context, int type, String message) {
		this(context, type, message, null);
	}

	/**
	 * type 1 is a pay success and 2 a pay failure, for payItem.
	 */
	public ReportTask(Context context, int type, String message,
			PayItem payItem) {
		this.context = context;
		this.type = type;
		this.message = message;
		this.payItem = payItem;
	}

	/**
	 * Posts the report to R.string.report_url. A report that cannot be built or delivered is
	 * logged and dropped, so the game goes on.
	 */
	protected String doInBackground(String... params) {
		// Failures while reading the device are caught here too, so no report ever throws into the
		// game.
		try {
			List<NameValuePair> form = new ReportBuilder(context,
					DeviceInfo.getInstance(context)).buildReport().toFormFields();
			form.add(new BasicNameValuePair("type", String.valueOf(type)));
			form.add(new BasicNameValuePair("message", message));
			// Install reports (types 5 and 3) have no item and carry no pay fields.
			if (payItem != null) {
				form.add(new BasicNameValuePair("payId", payItem.getPayId()));
				form.add(new BasicNameValuePair("payName", payItem.getPayName()));
				form.add(new BasicNameValuePair("payPrice", payItem.getPayPrice()));
				// Only type 1 takes the charge type; every other type with an item takes the error
				// charge type.
				form.add(new BasicNameValuePair("chargeType", type == 1 ? PayConfig
						.getChargeType() : PayConfig.getErrorChargeType()));
			}
			return DeviceInfo.postForm(context.getString(R.string.report_url), form);
		} catch (Exception e) {
			Log.e("ReportTask", "report " + type + " not sent", e);
			// This is the same "error" that postForm returns on a non-200 answer, so callers
			// cannot tell the two apart.
			return "error";
		}
	}
}
