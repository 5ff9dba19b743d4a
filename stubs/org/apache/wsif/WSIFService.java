/*
 * Stand-in for Apache WSIF (no registry here serves it): only the members the proxies call.
 */
package org.apache.wsif;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

/**
 * A WSDL service whose ports use WSIF's Java binding: each port calls an instance of a Java class.
 */
public class WSIFService {

    static final String JAVA_BINDING_NS = "http://schemas.xmlsoap.org/wsdl/java/";

    private final Service service;
    private final ClassLoader classLoader;
    private final Map<QName, Class> types = new HashMap<QName, Class>();

    WSIFService(Service service, ClassLoader classLoader) {
        this.service = service;
        this.classLoader = classLoader;
    }

    /**
     * Records the class that stands for an XML type.
     */
    public void mapType(QName xmlType, Class javaType) {
        types.put(xmlType, javaType);
    }

    /**
     * Gives a port for the named WSDL port, with one instance of the class its Java address names.
     */
    public WSIFPort getPort(String portName) throws WSIFException {
        Port port = service.getPort(portName);
        if (port == null) {
            throw new WSIFException("No port " + portName + " in service " + service.getQName());
        }
        String className = javaAttribute(port.getExtensibilityElements(), "className");
        try {
            return new WSIFPort(port.getBinding(), Class.forName(className, true, classLoader).newInstance(), types);
        }
        catch (ReflectiveOperationException e) {
            throw new WSIFException("Failed to create " + className + " for port " + portName, e);
        }
    }

    /**
     * Reads an attribute of the Java binding's element among a WSDL element's extensions.
     */
    static String javaAttribute(List extensions, String attribute) throws WSIFException {
        for (Object extension : extensions) {
            if (extension instanceof UnknownExtensibilityElement
                    && JAVA_BINDING_NS.equals(((UnknownExtensibilityElement) extension).getElementType().getNamespaceURI())) {
                return ((UnknownExtensibilityElement) extension).getElement().getAttribute(attribute);
            }
        }
        throw new WSIFException("No Java binding element with " + attribute);
    }
}
