/*
 * Drives the four proxies the way a caller would. Helpers build orders and queries for store "7",
 * so each order and each availability read meet on one item-and-store key. Because the back end
 * keeps orders and stock for the whole JVM, each test uses its own item number and checks only
 * what that item could reach.
 */
package com.acme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFPort;
import org.junit.Test;

import com.acme.mfg.BatchOrdersPortTypeProxy;
import com.acme.mfg.MfgPostRunProxy;
import com.acme.retail.AvailabilityQueryInput;
import com.acme.retail.AvailabilityQueryProxy;
import com.acme.retail.OrderEntryProxy;
import com.acme.retail.OrderInput;
import com.acme.retail.beans.CatalogItem;
import com.acme.retail.beans.PickupLocation;

/**
 * The four proxies, called as a caller would, against the back end behind their WSDL ports. Each
 * test orders its own item, since the back end keeps its state for the life of the JVM.
 */
public class ProxiesTest {

    /**
     * Builds new item and location objects on every call. A null store number passes through
     * unchanged, which is how the refusal test gets "No store number is given."
     */
    private static AvailabilityQueryInput query(String itemNumber, String storeNumber) {
        CatalogItem item = new CatalogItem();
        item.setItemNumber(itemNumber);
        PickupLocation location = new PickupLocation();
        location.setStoreNumber(storeNumber);
        AvailabilityQueryInput query = new AvailabilityQueryInput();
        query.setItem(item);
        query.setLocation(location);
        return query;
    }

    /**
     * Always orders at store "7", the store that available() reads. For example, item "200" lands
     * on the key "200@7".
     */
    private static OrderInput order(String itemNumber, int quantity) {
        AvailabilityQueryInput query = query(itemNumber, "7");
        OrderInput order = new OrderInput();
        order.setItem(query.getItem());
        order.setLocation(query.getLocation());
        order.setQuantity(quantity);
        return order;
    }

    private static int available(String itemNumber) throws WSIFException {
        return new AvailabilityQueryProxy().queryForAvailability(query(itemNumber, "7")).getQuantityAvailable();
    }

    @Test
    public void mainsLoadTheirServicesWithoutAStackTrace() {
        // Standard error is captured while each main runs and restored in the finally block, so a
        // failing main cannot leave later tests writing into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            BatchOrdersPortTypeProxy.main(new String[0]);
            MfgPostRunProxy.main(new String[0]);
            AvailabilityQueryProxy.main(new String[0]);
            OrderEntryProxy.main(new String[0]);
        }
        finally {
            System.setErr(err);
        }
        assertEquals("", printed.toString());
    }

    @Test
    public void putThroughOrderReturnsANewOrderNumber() throws Exception {
        OrderEntryProxy proxy = new OrderEntryProxy();
        // Each order bumps the back end's shared counter. The two calls therefore get consecutive
        // numbers, whatever earlier tests ordered.
        assertNotEquals(proxy.putThroughOrder(order("100", 1)).getOrderNumber(), proxy.putThroughOrder(order("100", 1)).getOrderNumber());
    }

    @Test
    public void orderBecomesAvailableOnlyAfterItIsBatchedAndTheRunPosted() throws Exception {
        new OrderEntryProxy().putThroughOrder(order("200", 3));
        // With nothing batched yet, this post run adds nothing, so the open order of 3 is still
        // unavailable.
        new MfgPostRunProxy().performPostRun();
        assertEquals(0, available("200"));
        // Batching moves the order into the batch but not into stock, so the count stays at 0.
        new BatchOrdersPortTypeProxy().batchOrders();
        assertEquals(0, available("200"));
        new MfgPostRunProxy().performPostRun();
        assertEquals(3, available("200"));
    }

    @Test
    public void refusedOrderAndQueryComeBackAsWSIFExceptionsWithTheBackEndsMessage() {
        // Quantity 0 fails the below-1 check, and the back end's message has to come back
        // unchanged as the exception's message.
        assertEquals("The order's quantity is below 1.",
                assertThrows(WSIFException.class, () -> new OrderEntryProxy().putThroughOrder(order("300", 0))).getMessage());
        assertEquals("No store number is given.",
                assertThrows(WSIFException.class, () -> new AvailabilityQueryProxy().queryForAvailability(query("300", null))).getMessage());
    }

    @Test
    public void portSetByTheCallerIsUsedAndLeftOpen() throws Exception {
        // The first call uses the proxy's own port. The port set after it is reused by the next
        // two calls. Once that port is closed, creating an operation throws, so the fourth call
        // fails instead of opening a new port.
        OrderEntryProxy proxy = new OrderEntryProxy();
        proxy.putThroughOrder(order("400", 1));
        WSIFPort port = proxy.getService().getPort("OrderEntryEJBPort");
        proxy.setPort(port);
        proxy.putThroughOrder(order("400", 1));
        proxy.putThroughOrder(order("400", 1));
        port.close();
        assertThrows(WSIFException.class, () -> proxy.putThroughOrder(order("400", 1)));
    }
}
