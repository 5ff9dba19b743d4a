package com.acme.retail.beans;

/**
 * An item of the catalogue.
 */
public class CatalogItem {

	private String itemNumber;

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String newItemNumber) {
		itemNumber = newItemNumber;
	}
}
