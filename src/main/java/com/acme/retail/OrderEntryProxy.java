package com.acme.retail;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;
import org.apache.wsif.WSIFPort;
import org.apache.wsif.WSIFService;
import org.apache.wsif.WSIFServiceFactory;
import org.apache.wsif.base.WSIFDefaultMessage;

import com.acme.retail.beans.CatalogItem;
import com.acme.retail.beans.PickupLocation;

/**
 * Proxy for OrderEntryService
 *
 */
public class OrderEntryProxy {

	private WSIFPort port;
	private WSIFService service;
	private static WSIFService staticService = null;
	private static final int INPUT_ONLY = 0;
	private static final int REQUEST_RESPONSE = 1;

	/**
	 * @return Returns the port.
	 */

	public WSIFPort getPort() {
		return port;
	}

	/**
	 * @param newPort The port to set.
	 */
	public void setPort(WSIFPort newPort) {
		port = newPort;
	}

	/**
	 * @return Returns the service.
	 */

	public WSIFService getService() {
		return service;
	}

	/**
	 * @param newService The service to set.
	 */
	public void setService(WSIFService newService) {
		service = newService;
	}

	/**
	 * This is the putThroughOrder soap-rpc request-response operation.
	 *
	 * @param input0	OrderInput
	 *
	 * @return			OrderOutput
	 */
	public com.acme.retail.OrderOutput putThroughOrder(com.acme.retail.OrderInput input0) throws WSIFException {
		try {
			// Create an empty part-based message.
			WSIFDefaultMessage inputWSIFmessage = new WSIFDefaultMessage();
			inputWSIFmessage.setObjectPart("input", input0);

			//Invoke the execute method for this operation.
			WSIFMessage outputWSIFmessage = execute("putThroughOrder", "putThroughOrderRequest", "putThroughOrderResponse", inputWSIFmessage, REQUEST_RESPONSE);
			 com.acme.retail.OrderOutput result = (com.acme.retail.OrderOutput ) outputWSIFmessage.getObjectPart("result");

			return result;
		} catch (Exception localException) {
			// Catch any exception thrown by this operation and pass to the runtime.
			if (localException instanceof WSIFException) {
				throw (WSIFException) localException;
			} else {
				// Non-WSIF failures, including a bad cast of the "result" part, are wrapped so
				// callers only see WSIFException.
				throw new WSIFException(localException.getMessage(), localException);
			}
		}
	}

	/**
	 * Construct the service and port.
	 * @throws		WSIFException
	 */
	public OrderEntryProxy() throws WSIFException {
		// Create the dynamic proxy only once, the first time it is used.
		synchronized (OrderEntryProxy.class) {
			if (staticService == null) {
				// create service based on WSIF factory
				WSIFServiceFactory factory = WSIFServiceFactory.newInstance();
				WSIFService newService = factory.getService("com/acme/retail/OrderEntryEJBService.wsdl", getClass().getClassLoader(),"http://retail.acme.com/OrderEntryEJBService/",
																"OrderEntryService",
																"http://retail.acme.com/RetailOrderEntry/",
																"OrderEntry");

				// If no service is found, no types are mapped and staticService stays null, so the
				// next construction retries the lookup.
				if (newService == null) {
					return;
				}

				//Register the serializers for complex types
				newService.mapType(new QName("http://retail.acme.com/","OrderInput"), OrderInput.class);
				newService.mapType(new QName("http://beans.retail.acme.com/","PickupLocation"), PickupLocation.class);
				newService.mapType(new QName("http://beans.retail.acme.com/","CatalogItem"), CatalogItem.class);
				newService.mapType(new QName("http://retail.acme.com/","OrderOutput"), OrderOutput.class);

				// Shared only once all its types are mapped.
				staticService = newService;
			}
		}
	}

	/**
	 * Main can be used to test the Proxy.
	 * @param		args	String[]
	 */
	public static void main(String[] args) {
		try {
			// Construction alone loads the WSDL resource and maps the types, which is what this
			// checks.
			new OrderEntryProxy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * execute is where the operation is handled.
	 * @param		operationName	String
	 * @param		inputName	String
	 * @param		outputName	String
	 * @param		inputMessage	WSIFMessage
	 * @param		opType	int
	 * @see		org.apache.wsif.WSIFMessage
	 *
	 * @return		WSIFMessage	outputMessage
	 * @throws		WSIFException
	 */
	public WSIFMessage execute(String operationName, String inputName, String outputName, WSIFMessage inputMessage, int opType) throws WSIFException, Exception {
		// Get the port if we have not already got it previously.
		WSIFPort p = null;
		if (port == null) {
			if (service == null) {
				// The shared static service is kept in this instance's field for later calls.
				service = staticService;
			}
			if (service != null){
					p = service.getPort("OrderEntryEJBPort");
			} else {
				throw new  WSIFException("Failed to resolve WSIFService.");
			}
		} else {
			p = port;
		}

		WSIFMessage outputMessage = null;
		WSIFMessage faultMessage = null;
		boolean status = true;
		try {
			// Get an input message instance.
			WSIFOperation op = p.createOperation(operationName, inputName, outputName);

			WSIFMessage inputMsg = op.createInputMessage();


			// The operation supplies its own input message, so the caller's parts are copied across
			// under the same names.
			Iterator parts = inputMessage.getPartNames();
			while (parts.hasNext()) {
				String part = (String) parts.next();
				inputMsg.setObjectPart(part, inputMessage.getObjectPart(part));
			}

			outputMessage = op.createOutputMessage();
			faultMessage = op.createFaultMessage();

			// Determine the type of operation call to be made and execute it.
			if (opType == INPUT_ONLY) {
				op.executeInputOnlyOperation(inputMsg);
			} else if (opType == REQUEST_RESPONSE) {
				status = op.executeRequestResponseOperation(inputMsg, outputMessage, faultMessage);
			}
		} finally {
			// A port set by the caller is left open; a port looked up for this call is closed once the
			// operation has run or failed.
			if (port == null) {
				p.close();
			}
		}

		// Only the first fault part is thrown. If the call fails with no fault parts, a
		// WSIFException is thrown.
		if (!status) {
			Iterator faultParts = faultMessage.getParts();
			while (faultParts.hasNext()) {
				Object faultPart = faultParts.next();
				if (faultPart instanceof Exception) {
					throw ((Exception) faultPart);
				} else {
					throw new WSIFException(faultPart+"");
				}
			}
			throw new WSIFException("Operation " + operationName + " failed with no fault parts.");
		}
		return outputMessage;
	}
}
