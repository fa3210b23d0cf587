/*
 * Drives MainActivity under Robolectric against a local ReportSink and checks screen text, toasts,
 * the exit dialog, PayConfig.PayType and the report forms that are posted. setUp resets the shared
 * statics and opens the sink. tearDown waits for queued report tasks before closing the sink, so a
 * late report from one test cannot land in the next. MPay's answer decides every purchase: 11 (not
 * paid) after reset, 10 paid, 12 cancelled.
 */
package com.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mj.pay.PayConfig;
import com.zssk.mpay.sdk.R;
import com.zssk.mpay.sdk.components.MPay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, purchases, back and more games, through MainActivity as the manifest's launcher declares it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ReportSink sink;

	@Before
	public void setUp() throws Exception {
		ReportSink.reset();
		// Answers every report with status 200 and an empty body.
		sink = new ReportSink(200, "");
	}

	@After
	public void tearDown() throws Exception {
		// Draining before close lets still-queued reports reach the server instead of failing
		// against a closed port.
		ReportSink.drain();
		sink.close();
	}

	private MainActivity start() {
		// setup() takes the Activity through create, start and resume, so PayManager's onResume2
		// has also run.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Waits for pending report tasks, then empties the queue. Each call therefore returns only the
	 * forms received since the previous call.
	 */
	private List<Map<String, String>> reports() throws Exception {
		ReportSink.drain();
		List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
		sink.forms.drainTo(reports);
		return reports;
	}

	private String buy(MainActivity activity, int position) throws Exception {
		// Discards earlier reports, such as the start-up ones, so the caller sees only this
		// purchase's reports.
		reports();
		ListView items = (ListView) activity.findViewById(R.id.items);
		items.performItemClick(null, position, position);
		// The result text is read straight after the click. This works because MPay.pay calls the
		// listener synchronously, inside the click.
		return ((TextView) activity.findViewById(R.id.result)).getText().toString();
	}

	@Test
	public void startShowsCatalogueAndReportsFirstInstallOnce() throws Exception {
		ListView items = (ListView) start().findViewById(R.id.items);
		assertEquals(17, items.getAdapter().getCount());
		assertEquals("payID_Hero2  1000", items.getAdapter().getItem(4));
		// Under Robolectric's default SIM, starting the game is expected to switch PayType from
		// the WO set by reset to TPAD.
		assertEquals(PayConfig.TPAD, PayConfig.PayType);

		List<Map<String, String>> reports = reports();
		// The first start posts the install report (type 5) and then the first-install report
		// (type 3). The second start, with the flag already set, posts only type 5.
		assertEquals(2, reports.size());
		Map<String, String> install = reports.get(0);
		assertEquals("5", install.get("type"));
		assertEquals("mfsn_install", install.get("message"));
		assertEquals("MJ Game", install.get("appName"));
		assertEquals("zssk_sdk", install.get("channelType"));
		assertEquals("3", reports.get(1).get("type"));

		start();
		reports = reports();
		assertEquals(1, reports.size());
		assertEquals("5", reports.get(0).get("type"));
	}

	@Test
	public void payTypeFollowsSimCarrier() {
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// PayType is read again on each start, so the operator is changed before each start()
		// call.
		shadowOf(tm).setSimOperator("46001");
		start();
		assertEquals(PayConfig.ZH, PayConfig.PayType);
		shadowOf(tm).setSimOperator("46003");
		start();
		assertEquals(PayConfig.DX, PayConfig.PayType);
	}

	@Test
	public void unpaidPurchaseFailsAndIsReported() throws Exception {
		MainActivity activity = start();
		assertEquals("Not paid: payID_Hero2", buy(activity, 4));
		assertEquals("付费失败!", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> reports = reports();
		assertEquals(1, reports.size());
		Map<String, String> pay = reports.get(0);
		assertEquals("2", pay.get("type"));
		// For a failure, the message is "error:" followed by the text MPay.pay passes, which names
		// the product and price. chargeType comes from getErrorChargeType because the type is 2.
		assertEquals("error:billing stand-in: payID_Hero2, price 1000", pay.get("message"));
		assertEquals("4", pay.get("payId"));
		assertEquals("1000", pay.get("payPrice"));
		assertEquals("tpad", pay.get("chargeType"));
	}

	@Test
	public void paidAndCancelledPurchases() throws Exception {
		MainActivity activity = start();
		// The answer stays on the MPay singleton until changed, so it is set before each purchase.
		MPay.getInstance().setAnswer(10);
		assertEquals("Paid: payID_bingxue", buy(activity, 0));
		Map<String, String> pay = reports().get(0);
		assertEquals("1", pay.get("type"));
		assertEquals("success", pay.get("message"));
		assertEquals("tpad", pay.get("chargeType"));

		MPay.getInstance().setAnswer(12);
		assertEquals("Not paid: payID_reLife", buy(activity, 9));
		assertEquals("付费取消!", ShadowToast.getTextOfLatestToast());
		pay = reports().get(0);
		assertEquals("2", pay.get("type"));
		assertEquals("Cancel", pay.get("message"));
	}

	@Test
	public void backAsksTheSdkToConfirmExit() {
		MainActivity activity = start();
		activity.onBackPressed();
		// Stay answers 14 and Exit answers 13. Idling the main looper runs any posted work before
		// isFinishing is checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheSdkPage() {
		start().findViewById(R.id.more_games).performClick();
		// The notice comes from MPaySDK.moreGame, reached through payManager.showMoreGame.
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}
}
