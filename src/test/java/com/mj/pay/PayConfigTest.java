/*
 * Plain JUnit checks of PayConfig's static PayType switching and charge-type names. No Android
 * runtime is needed.
 */
package com.mj.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayConfigTest {

	@Test
	public void onlyTpadChangesThePaySdk() {
		PayConfig.PayType = PayConfig.DX;
		// Null, empty and "mm" leave PayType unchanged; only "tpad" switches it.
		PayConfig.ChangePaySDK(null);
		PayConfig.ChangePaySDK("");
		PayConfig.ChangePaySDK("mm");
		assertEquals(PayConfig.DX, PayConfig.PayType);
		PayConfig.ChangePaySDK("tpad");
		assertEquals(PayConfig.TPAD, PayConfig.PayType);
	}

	@Test
	public void chargeTypesNameTpadOnly() {
		PayConfig.PayType = PayConfig.TPAD;
		assertEquals("tpad", PayConfig.getChargeType());
		assertEquals("tpad", PayConfig.getErrorChargeType());
		PayConfig.PayType = PayConfig.DX;
		// Any type other than TPAD gives an empty string for both charge types.
		assertEquals("", PayConfig.getChargeType());
		assertEquals("", PayConfig.getErrorChargeType());
	}
}
