package com.acme.retail;

import com.acme.retail.beans.CatalogItem;
import com.acme.retail.beans.PickupLocation;

/**
 * Asks how many of an item are available for pickup at a store.
 */
public class AvailabilityQueryInput {

	private CatalogItem item;

	private PickupLocation location;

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
}
