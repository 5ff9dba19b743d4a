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
 * Proxy for AvailabilityQueryService.
 *
 */
public class AvailabilityQueryProxy {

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
	 *
	 * This is the queryForAvailability soap-rpc request-response operation.
	 *
	 * @param input0	AvailabilityQueryInput
	 * @return			AvailabilityQueryOutput
	 * @throws 			WSIFException should be thrown for a remote nonapplication exception
	 */
	public com.acme.retail.AvailabilityQueryOutput queryForAvailability(com.acme.retail.AvailabilityQueryInput input0) throws WSIFException {
		try {
			// Create an empty part-based message.
			WSIFDefaultMessage inputWSIFmessage = new WSIFDefaultMessage();
			inputWSIFmessage.setObjectPart("query", input0);

			//Invoke the execute method for this operation.
			WSIFMessage outputWSIFmessage = execute("queryForAvailability", "queryForAvailabilityRequest", "queryForAvailabilityResponse", inputWSIFmessage, REQUEST_RESPONSE);
			 com.acme.retail.AvailabilityQueryOutput result = (com.acme.retail.AvailabilityQueryOutput ) outputWSIFmessage.getObjectPart("result");

			return result;
		} catch (Exception localException) {
			// Catch any exception thrown by this operation and pass to the runtime.
			if (localException instanceof WSIFException) {
				throw (WSIFException) localException;
			} else {
				// Other failures, such as a ClassCastException from an unexpected result type, are
				// wrapped so callers only see WSIFException.
				throw new WSIFException(localException.getMessage(), localException);
			}
		}
	}

	/**
	 * Construct the service and port.
	 * @throws		WSIFException
	 */
	public AvailabilityQueryProxy() throws WSIFException {
		// Create the dynamic proxy only once, the first time it is used.
		synchronized (AvailabilityQueryProxy.class) {
			if (staticService == null) {
				// create service based on WSIF factory
				WSIFServiceFactory factory = WSIFServiceFactory.newInstance();
				WSIFService newService = factory.getService("com/acme/retail/AvailabilityQueryEJBService.wsdl", getClass().getClassLoader(),"http://retail.acme.com/AvailabilityQueryEJBService/",
																"AvailabilityQueryService",
																"http://retail.acme.com/RetailAvailabilityQuery/",
																"AvailabilityQuery");

				// A null service leaves staticService null and the types unmapped, so the next
				// constructor call tries again.
				if (newService == null) {
					return;
				}

				//Register the serializers for complex types
				newService.mapType(new QName("http://beans.retail.acme.com/","CatalogItem"), CatalogItem.class);
				newService.mapType(new QName("http://beans.retail.acme.com/","PickupLocation"), PickupLocation.class);
				newService.mapType(new QName("http://retail.acme.com/","AvailabilityQueryInput"), AvailabilityQueryInput.class);
				newService.mapType(new QName("http://retail.acme.com/","AvailabilityQueryOutput"), AvailabilityQueryOutput.class);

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
			// Only builds the service and registers types, which checks that the WSDL resource and
			// mapped classes load.
			new AvailabilityQueryProxy();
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
	 * @return		WSIFMessage	outputMessage
	 * @throws		WSIFException
	 */
	public WSIFMessage execute(String operationName, String inputName, String outputName, WSIFMessage inputMessage, int opType) throws WSIFException, Exception {
		// Get the port if we have not already got it previously.
		WSIFPort p = null;
		if (port == null) {
			if (service == null) {
				// The shared service is stored in this instance, so later calls keep using it even
				// if the static one is replaced.
				service = staticService;
			}
			if (service != null){
					p = service.getPort("AvailabilityQueryEJBPort");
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

			// Parts are copied by name from the caller's message into the one created by the
			// operation, so part names must match the operation's input parts.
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
			// Only a port looked up for this call is closed; a port supplied through setPort stays
			// open for reuse by later calls.
			if (port == null) {
				p.close();
			}
		}

		// Only the first fault part is thrown. A failed call with no fault parts throws a
		// WSIFException.
		if (!status) {
			Iterator faultParts = faultMessage.getParts();
			while (faultParts.hasNext()) {
				Object faultPart = faultParts.next();
				if (faultPart instanceof Exception) {
					throw ((Exception) faultPart);
				} else {
					// Non-exception fault parts become a WSIFException whose message is the part's
					// string form.
					throw new WSIFException(faultPart+"");
				}
			}
			throw new WSIFException("Operation " + operationName + " failed with no fault parts.");
		}
		return outputMessage;
	}
}
