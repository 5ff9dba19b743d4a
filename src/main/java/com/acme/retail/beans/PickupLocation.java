package com.acme.retail.beans;

/**
 * A store where orders are picked up.
 */
public class PickupLocation {

	private String storeNumber;

	public String getStoreNumber() {
		return storeNumber;
	}

	public void setStoreNumber(String newStoreNumber) {
		storeNumber = newStoreNumber;
	}
}
