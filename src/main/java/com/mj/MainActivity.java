/*
 * Lists the purchasable items, one row per PayItem read from the PayManager, and hands row taps,
 * the more-games button, the lifecycle and the back key to that PayManager. A tap first stores the
 * chosen item in the static PayManager.currentPay and only then calls pay2, so the purchase reads
 * its item from that shared field. Outcomes come back through the PayCallback methods, which write
 * one line into the result TextView.
 */
package com.mj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mj.pay.PayCallback;
import com.mj.pay.PayItem;
import com.mj.pay.PayManager;
import com.zssk.mpay.sdk.R;

import java.util.ArrayList;

/**
 * <p>
 * 游戏启动界面: the catalogue, a row an item; tapping a row buys it
 * <p>
 */
public class MainActivity extends Activity implements PayCallback {

	private PayManager payManager;
	private TextView result;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		payManager = new PayManager(this);
		result = (TextView) findViewById(R.id.result);

		ArrayList<String> rows = new ArrayList<String>();
		for (PayItem item : payManager.payItems) {
			// Row text is name, two spaces, price; the tests expect row 4 to read "payID_Hero2
			// 1000".
			rows.add(item.getPayName() + "  " + item.getPayPrice());
		}
		ListView items = (ListView) findViewById(R.id.items);
		items.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
		items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is passed as the id, so rows must keep the order of payItems;
				// the tests expect tapping position 4 to report payId "4".
				PayManager.currentPay = payManager.findPayById(position);
				payManager.pay2(MainActivity.this);
			}
		});
		findViewById(R.id.more_games).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				payManager.showMoreGame();
			}
		});
	}

	protected void onResume() {
		super.onResume();
		payManager.onResume2();
	}

	protected void onPause() {
		payManager.onPause2();
		super.onPause();
	}

	/**
	 * super is not called, so the back key never finishes the Activity here; the tests show it
	 * finishing only after the exit dialog is confirmed.
	 */
	public void onBackPressed() {
		payManager.onBackPressed2();
	}

	public void onPaySuccess(PayItem payItem) {
		result.setText(getString(R.string.pay_success, payItem.getPayName()));
	}

	public void onPayFailure(PayItem payItem) {
		result.setText(getString(R.string.pay_failure, payItem.getPayName()));
	}
}
