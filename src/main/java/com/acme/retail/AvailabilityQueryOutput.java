package com.acme.retail;

/**
 * How many of the item are available for pickup at the store.
 */
public class AvailabilityQueryOutput {

	private int quantityAvailable;

	public int getQuantityAvailable() {
		return quantityAvailable;
	}

	public void setQuantityAvailable(int newQuantityAvailable) {
		quantityAvailable = newQuantityAvailable;
	}
}
