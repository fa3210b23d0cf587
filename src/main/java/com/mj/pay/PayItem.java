/*
 * Serializable record for one billing point, holding an id, a name, a price string, a description
 * and several channel-specific pay codes. Equality depends only on payId, and toString prints most
 * fields under fixed labels.
 */
package com.mj.pay;

import java.io.Serializable;

/**
 * 
 *         <p>
 *         计费点
 *         <p>
 * 
 */
public final class PayItem implements Serializable{
	/**
	 * The fields are package-private, so classes in com.mj.pay can read and write them directly as
	 * well as through the getters.
	 */
	String payId;
	String payName;
	String payPrice;
	String payDotype;

	String payIDForWP;
	String payIDForMM;
	String payDescription;

	/*
	 * uucun
	 */
	String payIDForUUCUN;

	/*
	 * DANGLE
	 */
	String payIDForDANGLE;

	/**
	 * 运营商新版计费点
	 */
	String payIDForReserved1;
	String payIDForReserved2;
	String payIDForReserved3;
	String payIDForReserved4;
	/**
	 * payDotype, payIDForWP, payIDForUUCUN, payIDForDANGLE and payIDForReserved4 are not set here
	 * and remain null.
	 */
	public PayItem(String payId, String payName, String payPrice,
			String payDescription, String payIDForMM, String payIDForReserved1,
			String payIDForReserved2, String payIDForReserved3) {

		this.payId = payId;
		this.payName = payName;
		this.payPrice = payPrice;
		this.payDescription = payDescription;
		this.payIDForMM = payIDForMM;
		this.payIDForReserved1 = payIDForReserved1;
		this.payIDForReserved2 = payIDForReserved2;
		this.payIDForReserved3 = payIDForReserved3;
	}

	public final String getPayId() {
		return this.payId;
	}

	public final String getPayName() {
		return this.payName;
	}

	public final String getPayPrice() {
		return this.payPrice;
	}

	public final String getPayDotype() {
		return this.payDotype;
	}

	public final String getPayIDForReserved1() {
		return this.payIDForReserved1;
	}

	public final String getPayIDForReserved2() {
		return this.payIDForReserved2;
	}

	/**
	 * Compares payId alone, so two items with the same id but different prices or codes count as
	 * equal.
	 */
	public final boolean equals(Object obj) {
		if (obj == null)
			return false;
		PayItem other = (PayItem) obj;
		if (!other.getPayId().equals(this.payId))
			return false;
		return true;
	}

	/**
	 * Values appear under exactly these labels: the payIDForSKY label carries payDescription, and
	 * payId itself is not printed.
	 */
	public final String toString() {
		return "PayBean [payName=" + this.payName + ", payPrice="
				+ this.payPrice + ", payDotype=" + this.payDotype
				+ ", payIDForWP=" + this.payIDForWP + ", payIDForMM="
				+ this.payIDForMM + ", payIDForSKY=" + this.payDescription
				+ ", payIDForUUCUN=" + this.payIDForUUCUN + ", payIDForDANGLE="
				+ this.payIDForDANGLE + ", payIDForReserved1="
				+ this.payIDForReserved1 + ", payIDForReserved2="
				+ this.payIDForReserved2 + ", payIDForReserved3="
				+ this.payIDForReserved3 + ", payIDForReserved4="
				+ this.payIDForReserved4 + "]";
	}

}
