/*
 * Checks DeviceInfo's carrier code and network type name against values set through Robolectric's
 * TelephonyManager shadow. It also checks that a flag set through one instance is seen by a new
 * one, and that postForm and postFormForResponse report the server's status and body.
 */
package com.mj.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.mj.ReportSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TelephonyManager tm = app.getSystemService(TelephonyManager.class);

	@Test
	public void carrierCodeFromSimOperator() {
		DeviceInfo info = new DeviceInfo(app);
		// c[0] is also the assertion message, so a failure names the operator string. An unlisted
		// operator and the empty string are expected to give null.
		String[][] cases = { { "46000", "YD" }, { "46002", "YD" }, { "46007", "YD" },
				{ "46001", "LT" }, { "46003", "DX" }, { "31026", null }, { "", null } };
		for (String[] c : cases) {
			shadowOf(tm).setSimOperator(c[0]);
			assertEquals(c[0], c[1], info.getCarrierCode());
		}
	}

	@Test
	public void networkTypeNames() {
		DeviceInfo info = new DeviceInfo(app);
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
		assertEquals("EDGE", info.getNetworkTypeName());
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		// Returns "UNKNOW" as spelled, while LTE, which has no name in the method, gives null.
		assertEquals("UNKNOW", info.getNetworkTypeName());
		shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertNull(info.getNetworkTypeName());
	}

	@Test
	public void flagLastsForANewDeviceInfo() {
		// The flag is read by separate new instances, so it must outlive the object that set it.
		// An unset name reads false.
		new DeviceInfo(app).setFlag("first_install");
		assertTrue(new DeviceInfo(app).getFlag("first_install"));
		assertFalse(new DeviceInfo(app).getFlag("other"));
	}

	@Test
	public void postFormAnswersByStatusAndPostFormForResponseReturnsTheBody() throws Exception {
		List<NameValuePair> form = new ArrayList<NameValuePair>(Arrays.asList(
				new BasicNameValuePair("type", "5")));
		// A 500 status makes postForm return "error". This sink is closed before the next one
		// binds the same port.
		ReportSink failing = new ReportSink(500, "");
		try {
			assertEquals("error", DeviceInfo.postForm(ReportSink.url(), form));
		} finally {
			failing.close();
		}
		ReportSink sink = new ReportSink(200, "line 1\nline 2\n");
		try {
			assertEquals("success", DeviceInfo.postForm(ReportSink.url(), form));
			assertEquals("line 1line 2", DeviceInfo.postFormForResponse(ReportSink.url(), form));
			// Both posts queued a form; take returns the first one and blocks if none has arrived.
			assertEquals("5", sink.forms.take().get("type"));
		} finally {
			sink.close();
		}
	}
}
