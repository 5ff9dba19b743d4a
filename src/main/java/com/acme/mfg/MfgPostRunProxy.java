package com.acme.mfg;

import java.util.Iterator;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;
import org.apache.wsif.WSIFOperation;
import org.apache.wsif.WSIFPort;
import org.apache.wsif.WSIFService;
import org.apache.wsif.WSIFServiceFactory;
import org.apache.wsif.base.WSIFDefaultMessage;

/**
 * Client proxy that calls the performPostRun operation through a WSIF port, resolved from the WSDL
 * or supplied by the caller.
 */
public class MfgPostRunProxy {

    private static final int INPUT_ONLY = 0;
    private static final int REQUEST_RESPONSE = 1;

    private WSIFPort fieldPort;
    private WSIFService fieldService;

    /**
     * Shared by all instances, so the WSDL is parsed at most once per class loader. Instances fall
     * back to it when no service has been set.
     */
    private static WSIFService fieldStaticService = null;

    /**
     * Returns the port the proxy will call into
     */
    public WSIFPort getPort() {
        return fieldPort;
    }

    /**
     * Sets the port the proxy will call into
     * @param newPort the port the proxy will use. If this is null, the proxy
     *             resolves its own port, and then closes the port.
     */ 
    public void setPort(WSIFPort newPort) {
        fieldPort = newPort;
    }

    /**
     * Returns the WSIFService used to look up ports
     */
    public WSIFService getService() {
        return fieldService;
    }

    /**
     * Sets the service used to look up ports.
     */ 
    public void setService(WSIFService newService) {
        fieldService = newService;
    }

    // Default constructor - looks up via WSIF metadata.
    public MfgPostRunProxy() throws WSIFException {
        // Only the first construction that finds the cache empty does the lookup. Later instances
        // reuse it.
        if(fieldStaticService == null) {
            fieldStaticService = WSIFServiceFactory.newInstance().getService("com/acme/mfg/MfgPostRunEJBService.wsdl", getClass().getClassLoader(),"http://mfg.acme.com/MfgPostRunEJBService/","MfgPostRunService","http://mfg.acme.com/MfgPostRun/","MfgPostRun");
            if (fieldStaticService == null) {
            return;
            }
        }
    }

    /**
     * Main method used to test the proxy.
     */
    public static void main(String[] args) {
        try {
            new MfgPostRunProxy();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public WSIFMessage execute(String operation, String inputName, String outputName, WSIFMessage aMessage, int mepType) throws WSIFException, Exception {
    WSIFPort port = null;
        if (fieldPort == null) {
            if (fieldService == null) {
              // The fallback is stored on the instance, so later calls keep this service even if
              // the static one changes.
              fieldService = fieldStaticService;
            }
            if (fieldService != null) {
                port = fieldService.getPort("MfgPostRunEJBPort");
            }
            else {
                throw new WSIFException("Failed to resolve WSIFService.");
            }
        }
        else {
            port = fieldPort;
        }

        WSIFMessage outputMessage = null;
        WSIFMessage faultMessage = null;
        Iterator i = null;
        boolean executeResult = false;
        try {
            // Operation, input and output names must match the WSDL entries for this port type.
            WSIFOperation op = port.createOperation(operation,inputName,outputName);
            WSIFMessage inputMessage = op.createInputMessage();
        
            //Copy input message parts to another message based on the operation
            i = aMessage.getPartNames();
            while (i.hasNext()) {
                String partName = (String) i.next();
                inputMessage.setObjectPart(partName, aMessage.getObjectPart(partName));
            }

            outputMessage = op.createOutputMessage();
            faultMessage = op.createFaultMessage();
            // Input-only calls, and any mepType other than the two constants, count as successful.
            executeResult = true; 

            if (mepType == INPUT_ONLY) {
                op.executeInputOnlyOperation(inputMessage);
            }
            else if (mepType == REQUEST_RESPONSE) {
                executeResult = op.executeRequestResponseOperation(inputMessage, outputMessage, faultMessage);
            }      
        }
        finally {
            // Only a port resolved here is closed. A caller-supplied port stays open for reuse.
            if (fieldPort == null) {
                port.close();
            }
        }

        // A failure with an empty fault message throws a WSIFException naming the operation.
        if (!executeResult) {
            // Rethrow the first fault part, wrapping it if it is not an exception.
            i = faultMessage.getParts();
            if (i.hasNext()) {
                Object obj = i.next();
                if (obj instanceof Exception) {
                    throw (Exception) obj;
                }
                else {
                    throw new WSIFException(String.valueOf(obj));
                }
            }
            throw new WSIFException("Operation " + operation + " failed with no fault parts.");
        }

        return outputMessage;
    }
   
    public void performPostRun() throws WSIFException{
        try {
            // Sent with no parts, and the response message is ignored.
            execute("performPostRun","performPostRunRequest","performPostRunResponse", new WSIFDefaultMessage(), REQUEST_RESPONSE);
        }
        catch (Exception ex) {
             // WSIFExceptions are rethrown as is. Other exceptions are wrapped, keeping their
             // message and cause.
             if (ex instanceof WSIFException) {
                 throw ((WSIFException) ex);
             }
             else {
                 throw new WSIFException(ex.getMessage(), ex);
             }
        }
    }
}
