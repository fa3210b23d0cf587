/*
 * Holds the process-wide payment type in a mutable static. MM and TPAD share the value 1, and WO
 * and ZH share 2, so a switch on PayType cannot tell those pairs apart.
 */
package com.mj.pay;

public class PayConfig {
	public static final int MM = 1;
	public static final int WO = 2;
	public static final int TPAD = 1; // TPAD支付
	public static final int ZH = 2;
	public static final int DX = 3;
	
	public static int Show_Diaolg2_Pay = 1;
	
	public static int PayType = WO;
	public static boolean ispay =false;
	/**
	 * Only the name "tpad" changes PayType; null, empty or any other name leaves it unchanged.
	 */
	public static void ChangePaySDK(String name) {
		if (name != null && !name.equals("")) {
			if (name.equals("tpad")) {
				PayType = TPAD; //TPAD支付
			} 
		}
		
	}

	/**
	 * Returns "tpad" when PayType is 1, which covers both TPAD and MM, and "" for every other
	 * value.
	 */
	public static String  getChargeType() {

		switch (PayConfig.PayType) {
		case TPAD:
	
			return "tpad";
		


		}

		return "";
	}
	
	
	public static String  getErrorChargeType() {

		switch (PayConfig.PayType) {

		case TPAD:
	
			return "tpad";
	


		}

		return "";

	}
}
