/*
 * Stand-in for the EJB server behind the four WSDL ports, which can't be had here. Every WSDL's
 * Java binding names this class; its orders and stock live in memory for the life of the JVM.
 */
package com.acme.backend;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.acme.retail.AvailabilityQueryInput;
import com.acme.retail.AvailabilityQueryOutput;
import com.acme.retail.OrderInput;
import com.acme.retail.OrderOutput;
import com.acme.retail.beans.CatalogItem;
import com.acme.retail.beans.PickupLocation;

public class BackEndServer {

    /** Orders put through and not yet batched, and those batched for the next run: item and store, quantity. */
    private static final List<Map.Entry<String, Integer>> openOrders = new ArrayList<Map.Entry<String, Integer>>();
    private static final List<Map.Entry<String, Integer>> batch = new ArrayList<Map.Entry<String, Integer>>();
    /** Quantities available for pickup, by item and store. */
    private static final Map<String, Integer> available = new HashMap<String, Integer>();
    private static int lastOrderNumber;

    public OrderOutput putThroughOrder(OrderInput order) {
        String itemAtStore = itemAtStore(order.getItem(), order.getLocation());
        if (order.getQuantity() < 1) {
            throw new IllegalArgumentException("The order's quantity is below 1.");
        }
        openOrders.add(new SimpleEntry<String, Integer>(itemAtStore, order.getQuantity()));
        OrderOutput output = new OrderOutput();
        output.setOrderNumber(String.valueOf(++lastOrderNumber));
        return output;
    }

    public void batchOrders() {
        batch.addAll(openOrders);
        openOrders.clear();
    }

    public void performPostRun() {
        for (Map.Entry<String, Integer> order : batch) {
            available.merge(order.getKey(), order.getValue(), Integer::sum);
        }
        batch.clear();
    }

    public AvailabilityQueryOutput queryForAvailability(AvailabilityQueryInput query) {
        AvailabilityQueryOutput output = new AvailabilityQueryOutput();
        output.setQuantityAvailable(available.getOrDefault(itemAtStore(query.getItem(), query.getLocation()), 0));
        return output;
    }

    /**
     * The key of an item at a store; an item or store with no number is refused.
     */
    private static String itemAtStore(CatalogItem item, PickupLocation location) {
        if (item == null || item.getItemNumber() == null || item.getItemNumber().isEmpty()) {
            throw new IllegalArgumentException("No item number is given.");
        }
        if (location == null || location.getStoreNumber() == null || location.getStoreNumber().isEmpty()) {
            throw new IllegalArgumentException("No store number is given.");
        }
        return item.getItemNumber() + "@" + location.getStoreNumber();
    }
}
