/*
 * Stand-in for the outside billing SDK's payment request (com.zssk.mpay.sdk), which no
 * registry serves: the setters this module calls, and what the stand-in MPay reads.
 */
package com.zssk.mpay.sdk;

import java.util.HashMap;

public class PayParams {
	private HashMap<String, String> paycodes;
	private int buyNum;
	private int coinNum;
	private int price;
	private String productName;

	public void setPaycodes(HashMap<String, String> paycodes) {
		this.paycodes = paycodes;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductName() {
		return productName;
	}
}
