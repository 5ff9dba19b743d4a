/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif;

import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Part;
import javax.xml.namespace.QName;

/**
 * A port bound to one instance of a Java class; a closed port creates no operation.
 */
public class WSIFPort {

    private final Binding binding;
    private final Object target;
    private final Map<QName, Class> types;
    private boolean closed;

    WSIFPort(Binding binding, Object target, Map<QName, Class> types) {
        this.binding = binding;
        this.target = target;
        this.types = types;
    }

    /**
     * Finds the binding operation by its names and the method that its Java operation names, whose
     * parameters are the classes mapped for the input parts' types.
     */
    public WSIFOperation createOperation(String operationName, String inputName, String outputName) throws WSIFException {
        if (closed) {
            throw new WSIFException("The port is closed.");
        }
        BindingOperation operation = binding.getBindingOperation(operationName, inputName, outputName);
        if (operation == null) {
            throw new WSIFException("No operation " + operationName + "(" + inputName + ", " + outputName + ") in binding " + binding.getQName());
        }
        List inputParts = operation.getOperation().getInput().getMessage().getOrderedParts(null);
        Class[] parameterTypes = new Class[inputParts.size()];
        for (int i = 0; i < parameterTypes.length; i++) {
            Part part = (Part) inputParts.get(i);
            parameterTypes[i] = types.get(part.getTypeName());
            if (parameterTypes[i] == null) {
                throw new WSIFException("No class is mapped for the type " + part.getTypeName() + " of part " + part.getName());
            }
        }
        String methodName = WSIFService.javaAttribute(operation.getExtensibilityElements(), "methodName");
        try {
            return new WSIFOperation(target, target.getClass().getMethod(methodName, parameterTypes), inputParts,
                    operation.getOperation().getOutput().getMessage().getOrderedParts(null));
        }
        catch (NoSuchMethodException e) {
            throw new WSIFException("No method " + methodName + " for operation " + operationName, e);
        }
    }

    public void close() {
        closed = true;
    }
}
