/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.wsdl.Part;

import org.apache.wsif.base.WSIFDefaultMessage;

/**
 * One operation of a port: calls its method with the input parts in the WSDL message's order.
 */
public class WSIFOperation {

    private final Object target;
    private final Method method;
    private final List inputParts;
    private final List outputParts;

    WSIFOperation(Object target, Method method, List inputParts, List outputParts) {
        this.target = target;
        this.method = method;
        this.inputParts = inputParts;
        this.outputParts = outputParts;
    }

    public WSIFMessage createInputMessage() {
        return new WSIFDefaultMessage();
    }

    public WSIFMessage createOutputMessage() {
        return new WSIFDefaultMessage();
    }

    public WSIFMessage createFaultMessage() {
        return new WSIFDefaultMessage();
    }

    /**
     * Puts the method's return value into the output part, or what it threw into the fault message
     * and returns false.
     */
    public boolean executeRequestResponseOperation(WSIFMessage input, WSIFMessage output, WSIFMessage fault) throws WSIFException {
        try {
            Object result = invoke(input);
            if (!outputParts.isEmpty()) {
                output.setObjectPart(((Part) outputParts.get(0)).getName(), result);
            }
            return true;
        }
        catch (InvocationTargetException e) {
            fault.setObjectPart("fault", e.getTargetException());
            return false;
        }
    }

    public void executeInputOnlyOperation(WSIFMessage input) throws WSIFException {
        try {
            invoke(input);
        }
        catch (InvocationTargetException e) {
            throw new WSIFException(String.valueOf(e.getTargetException().getMessage()), e.getTargetException());
        }
    }

    private Object invoke(WSIFMessage input) throws WSIFException, InvocationTargetException {
        Object[] arguments = new Object[inputParts.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = input.getObjectPart(((Part) inputParts.get(i)).getName());
        }
        try {
            return method.invoke(target, arguments);
        }
        catch (IllegalAccessException | IllegalArgumentException e) {
            throw new WSIFException("Failed to call " + method.getName(), e);
        }
    }
}
