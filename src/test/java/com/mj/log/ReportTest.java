/*
 * Checks how ReportBuilder fills netType from the cellular type and Wi-Fi state. Also checks that
 * a ReportTask posting to a port with no server resolves to "error" instead of throwing.
 */
package com.mj.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.mj.ReportSink;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private String netType() {
		// A fresh DeviceInfo on each call makes the current shadow settings be read, not a cached
		// instance.
		for (NameValuePair field : new ReportBuilder(app, new DeviceInfo(app)).buildReport().toFormFields()) {
			if (field.getName().equals("netType")) {
				return field.getValue();
			}
		}
		return null;
	}

	@Test
	public void wifiTakesPrecedenceOverTheCellularType() throws Exception {
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
		assertEquals("HSPA", netType());

		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// Connection info with an address makes netType "WIFI" even though the cellular type is
		// still HSPA.
		shadowOf(wifi).setInetAddress(InetAddress.getByName("192.0.2.7"));
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		assertEquals("WIFI", netType());
	}

	@Test
	public void reportToAServerThatIsDownIsDropped() throws Exception {
		// No sink is open, so nothing listens at report_url. doInBackground catches the failure
		// and returns "error", and get waits at most 20 seconds.
		ReportSink.reset();
		assertEquals("error", new ReportTask(app, 5, "mfsn_install").execute("").get(20, TimeUnit.SECONDS));
	}
}
