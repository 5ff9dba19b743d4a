/*
 * Puts two orders for item 1001 at store 42 through order entry, then prints the pickup quantity
 * before and after the manufacturing side batches the orders and posts the run. The call order
 * matters: stock grows only once orders are batched and then posted. In a fresh back end, "before"
 * prints 0 and "after" prints 5 (2 + 3).
 */
package com.acme.example;

import com.acme.mfg.BatchOrdersPortTypeProxy;
import com.acme.mfg.MfgPostRunProxy;
import com.acme.retail.AvailabilityQueryInput;
import com.acme.retail.AvailabilityQueryProxy;
import com.acme.retail.OrderInput;
import com.acme.retail.OrderEntryProxy;
import com.acme.retail.beans.CatalogItem;
import com.acme.retail.beans.PickupLocation;

/**
 * Example caller: puts two orders through at one store, and sees their quantities become available
 * for pickup once the manufacturing side has batched the orders and posted the run.
 */
public class PickupExample {

	public static void main(String[] args) throws Exception {
		CatalogItem item = new CatalogItem();
		item.setItemNumber("1001");
		PickupLocation store = new PickupLocation();
		store.setStoreNumber("42");
		// One query object is read twice, before and after the run, so both reads ask about the
		// same item at the same store.
		AvailabilityQueryInput query = new AvailabilityQueryInput();
		query.setItem(item);
		query.setLocation(store);

		OrderEntryProxy orderEntry = new OrderEntryProxy();
		// Runs for quantities 2 and 3, with both orders sharing the same item and store objects.
		// Each call returns its own order number.
		for (int quantity = 2; quantity <= 3; quantity++) {
			OrderInput order = new OrderInput();
			order.setItem(item);
			order.setLocation(store);
			order.setQuantity(quantity);
			System.out.println("Ordered " + quantity + " of item 1001 at store 42: order number " + orderEntry.putThroughOrder(order).getOrderNumber());
		}

		AvailabilityQueryProxy availability = new AvailabilityQueryProxy();
		System.out.println("Available before the run: " + availability.queryForAvailability(query).getQuantityAvailable());
		// Batching has to come before the post run, because a post run adds to stock only what is
		// already batched. Swapping these two calls leaves both orders out of the "after" figure.
		new BatchOrdersPortTypeProxy().batchOrders();
		System.out.println("Orders batched.");
		new MfgPostRunProxy().performPostRun();
		System.out.println("Run posted.");
		System.out.println("Available after the run: " + availability.queryForAvailability(query).getQuantityAvailable());
	}
}
