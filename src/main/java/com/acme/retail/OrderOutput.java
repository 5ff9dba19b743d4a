package com.acme.retail;

/**
 * The number the order was put through under.
 */
public class OrderOutput {

	private String orderNumber;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String newOrderNumber) {
		orderNumber = newOrderNumber;
	}
}
