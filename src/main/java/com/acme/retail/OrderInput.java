package com.acme.retail;

import com.acme.retail.beans.CatalogItem;
import com.acme.retail.beans.PickupLocation;

/**
 * An order for a quantity of an item, to be picked up at a store.
 */
public class OrderInput {

	private CatalogItem item;

	private PickupLocation location;

	private int quantity;

	public CatalogItem getItem() {
		return item;
	}

	public void setItem(CatalogItem newItem) {
		item = newItem;
	}

	public PickupLocation getLocation() {
		return location;
	}

	public void setLocation(PickupLocation newLocation) {
		location = newLocation;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int newQuantity) {
		quantity = newQuantity;
	}
}
